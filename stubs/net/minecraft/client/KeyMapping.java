// Stand-in for Minecraft's key mapping: a named key binding that counts the clicks of its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

public class KeyMapping {
	private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
	private final String name;
	private final InputConstants.Key defaultKey;
	private InputConstants.Key key;
	private int clickCount;

	/**
	 * The category and order arguments are dropped, while Minecraft's key mapping keeps its
	 * category.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category, int order) {
		this.name = name;
		this.defaultKey = type.getOrCreate(keyCode);
		this.key = this.defaultKey;
		ALL.put(name, this);
	}

	/** The host's key press: a click on every mapping bound to the key. */
	public static void click(InputConstants.Key key) {
		for (KeyMapping mapping : ALL.values()) {
			if (mapping.key.equals(key)) {
				mapping.clickCount++;
			}
		}
	}

	static Collection<KeyMapping> all() {
		return ALL.values();
	}

	static KeyMapping byName(String name) {
		return ALL.get(name);
	}

	public String getName() {
		return name;
	}

	public InputConstants.Key getKey() {
		return key;
	}

	public boolean matches(KeyEvent event) {
		return !isUnbound() && key.value() == event.key();
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public boolean isUnbound() {
		return key == InputConstants.UNKNOWN;
	}

	public boolean isDefault() {
		return key.equals(defaultKey);
	}

	public void setKey(InputConstants.Key key) {
		this.key = key;
	}

	public record Category(Identifier id) {
		public static final Category INVENTORY = register(Identifier.withDefaultNamespace("inventory"));

		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
