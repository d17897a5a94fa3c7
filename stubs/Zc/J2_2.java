// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served), only as a type that app/dispatch3/MultiTaskRunnable (kind 2) checks.
package Zc;

public class J2_2 {
}
