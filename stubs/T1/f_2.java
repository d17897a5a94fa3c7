// Stand-in for an SDK internal value (obfuscated; an error that a controller reports), only as a type that app/dispatch3's ResultTask and VisibilityTask hand on. It carries nothing.
package T1;

public class f_2 {
}
