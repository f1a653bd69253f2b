// Stand-in for Play services' task success listener (obfuscated name as the callers use it).
package e.a.b.d.h;

public interface f_2<TResult> {
    void onSuccess(TResult result);
}
