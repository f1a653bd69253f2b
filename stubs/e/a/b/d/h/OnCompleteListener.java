// Stand-in for Play services' task completion listener.
package e.a.b.d.h;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
