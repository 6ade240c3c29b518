package androidx.lifecycle;

public interface h_2 {
   n.a_2 getDefaultViewModelCreationExtras();
}
