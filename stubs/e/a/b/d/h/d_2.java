// Stand-in for Play services' task completion listener (obfuscated name as the callers use it).
package e.a.b.d.h;

public interface d_2<TResult> {
    void onComplete(i<TResult> task);
}
