// Stand-in for Minecraft's input constants: keyboard keys by code and by name.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final Key UNKNOWN = new Key(Type.KEYBOARD, -1);
	private static final String KEYBOARD_PREFIX = "key.keyboard.";

	private InputConstants() {
	}

	/** Names such as key.keyboard.r; the stand-in knows the one-character keys, letters and digits. */
	public static Key getKey(String name) {
		if (name.startsWith(KEYBOARD_PREFIX) && name.length() == KEYBOARD_PREFIX.length() + 1) {
			return Type.KEYBOARD.getOrCreate(Character.toUpperCase(name.charAt(KEYBOARD_PREFIX.length())));
		}
		return UNKNOWN;
	}

	public enum Type {
		KEYBOARD;

		public Key getOrCreate(int keyCode) {
			return keyCode == UNKNOWN.value() ? UNKNOWN : new Key(this, keyCode);
		}
	}

	public record Key(Type type, int value) {
		public int getValue() {
			return value;
		}

		public String getName() {
			return this == UNKNOWN ? KEYBOARD_PREFIX + "unknown" : KEYBOARD_PREFIX + Character.toLowerCase((char) value);
		}
	}
}
