// Stand-in for an SDK internal value (obfuscated), only as a type that app/dispatch3/TaskRunner hands on. It carries nothing.
package T1;

public class n_2 {
}
