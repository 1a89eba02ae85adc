/*
 * Registers a KeyMapping through Fabric's KeyMappingHelper and returns the result of that call.
 */
package com.cyvenia.endlesshotbar.client;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

final class KeyMappingHelperCompat {
	private KeyMappingHelperCompat() {
	}

	static KeyMapping register(KeyMapping mapping) {
		return KeyMappingHelper.registerKeyMapping(mapping);
	}
}
