// Stand-in for the Flutter engine's standard message codec (obfuscated; a host, see README): the engine
// stand-in encodes nothing, so it holds nothing.
package nf;

public class m_2 {
}
