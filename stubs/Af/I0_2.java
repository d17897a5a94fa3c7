// Stand-in for an SDK request configuration (obfuscated Af.I0_2) that the app's merged lambda
// UiActionLambda fills: it keeps the text it is given in a.
package Af;

public class I0_2 {
    public String a;
}
