// Stand-in for the support library's Fragment (com.android.support), which arouter-compiler 1.5.2 looks up
// while it builds the route tables and arouter-api 1.5.2 checks a fragment route against. An AndroidX build
// maps it to AndroidX's Fragment (Jetifier); this is that Fragment under the support name.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
