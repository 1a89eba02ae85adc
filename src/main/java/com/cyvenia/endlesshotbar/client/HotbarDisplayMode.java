/*
 * The two hotbar display modes. Names are parsed case-insensitively after trimming, and null or
 * unknown names fall back to WIDE.
 */
package com.cyvenia.endlesshotbar.client;

public enum HotbarDisplayMode {
	NORMAL,
	WIDE;

	public static HotbarDisplayMode fromName(String name) {
		if (name == null) {
			return WIDE;
		}

		for (HotbarDisplayMode mode : values()) {
			if (mode.name().equalsIgnoreCase(name.trim())) {
				return mode;
			}
		}

		return WIDE;
	}

	public HotbarDisplayMode toggle() {
		return this == NORMAL ? WIDE : NORMAL;
	}
}
