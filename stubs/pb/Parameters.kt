// Stand-in for Tink's Parameters base class under its obfuscated name (pb.i_2): the KeyParameters stand-in of the other Tink pieces.
package pb

typealias i_2 = app.crypto.keys.KeyParameters
