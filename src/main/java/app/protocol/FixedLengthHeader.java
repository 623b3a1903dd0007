/*
 * Header implementation whose length() always returns 4.
 */
package app.protocol;

import app.base.header.Header;

public class FixedLengthHeader implements Header {
	@Override
	public int length() {
		return 4;
	}
	
}
