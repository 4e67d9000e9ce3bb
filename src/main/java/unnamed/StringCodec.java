package unnamed;

/**
 * Encodes the credentials GameClient sends in login (90) and register (89). The transform must be
 * deterministic and keyless: the server also sees the same names raw (upload, location and the
 * activation SMS) and has to match them. The codec used here is the identity, so encoded names
 * equal raw names; the stand-in server's decode is the identity too.
 */
final class StringCodec {

	private StringCodec() {
	}

	static String encode(String text) {
		return text;
	}
}
