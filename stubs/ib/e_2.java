// Stand-in for an obfuscated function interface (ib.e_2, apply), which app/proto's mappers implement.
package ib;

public interface e_2 {
    Object apply(Object input);
}
