// Stand-in for a Cronet internal (obfuscated j_2): only its checked-runnable type a_2.
package org.chromium.net.impl;

public class j_2 {
    public interface a_2 {
        void run() throws Exception;
    }
}
