/*
 * Checks that, on the server, the main hand, inventory tick, drops and swap clicks follow the
 * virtual selection only for players that count as having the mod, and that the slot mapping
 * covers the inventory once. One game serves the class, with virtual slot 20 on g. Comparisons use
 * an extra filled ServerPlayer that no payload reaches.
 */
package com.cyvenia.endlesshotbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerJobsTest {
	@TempDir
	static Path gameDirectory;
	static Minecraft mc;

	@BeforeAll
	static void start() throws Exception {
		mc = TestGame.start(gameDirectory, "key_key.endless-hotbar.slot.20:key.keyboard.g");
	}

	/** Joins a new world and selects virtual slot 20, which is main-inventory slot 15. */
	private static ServerPlayer selectSlot20() {
		// join makes a ServerPlayer with no selection state; g then sends slot 20 to it.
		TestGame.join(mc);
		TestGame.press(mc, "g");
		return mc.serverPlayer;
	}

	@Test
	void serverMainHandFollowsTheSelection() {
		TestGame.join(mc);
		Inventory inventory = mc.serverPlayer.getInventory();
		assertEquals("10 s0", inventory.getSelectedItem().toString(), "vanilla until a selection arrives");
		TestGame.press(mc, "g");
		assertEquals("10 s15", inventory.getSelectedItem().toString());
		ItemStack apple = new ItemStack("apple", 1);
		assertEquals("10 s15", inventory.setSelectedItem(apple).toString());
		assertSame(apple, inventory.getItem(15));
	}

	@Test
	void serverTickTicksOnlyTheVirtualSlotAsMainHand() {
		Inventory inventory = selectSlot20().getInventory();
		Inventory vanilla = TestGame.fill(new ServerPlayer()).getInventory();
		inventory.tick();
		vanilla.tick();
		assertEquals(EquipmentSlot.MAINHAND, inventory.getItem(15).lastTickSlot);
		assertNull(inventory.getItem(0).lastTickSlot);
		assertEquals(EquipmentSlot.MAINHAND, vanilla.getItem(0).lastTickSlot);
	}

	@Test
	void qDropsFromTheVirtualSlot() {
		ServerPlayer player = selectSlot20();
		// q drops one item from slot 15, and the server sends the new count of 9 back to the
		// client.
		TestGame.press(mc, "q");
		int menuSlot = player.containerMenu.findSlot(player.getInventory(), 15).getAsInt();
		assertEquals("9 s15", player.containerMenu.remoteSlots.get(menuSlot).toString());
		player.drop(true);
		player.drop(false);
		// drop(true) throws the remaining 9, and drop(false) then finds the slot empty, so only
		// two drops are recorded and hotbar slot 0 keeps all 10.
		assertEquals("[1 s15, 9 s15]", player.dropped.toString());
		assertEquals(10, player.getInventory().getItem(0).getCount());
	}

	@Test
	void swapClicksReachAnyInventorySlotOnlyForPlayersWithTheMod() {
		TestGame.join(mc);
		ServerPlayer withoutMod = TestGame.fill(new ServerPlayer());
		// For a SWAP click the button names an inventory slot. Button 20 reaches main slot 20 for
		// the client player and for the server player, whose client receives the payload, but not
		// for withoutMod, whose slot 9 stays s9.
		for (Player player : List.of(mc.serverPlayer, mc.player, withoutMod)) {
			// Menu slot 0 holds inventory slot 9.
			player.inventoryMenu.clicked(0, 20, ContainerInput.SWAP, player);
		}
		assertEquals("10 s20", mc.serverPlayer.getInventory().getItem(9).toString());
		assertEquals("10 s20", mc.player.getInventory().getItem(9).toString());
		assertEquals("10 s9", withoutMod.getInventory().getItem(9).toString());
	}

	@Test
	void slotMappingCoversTheInventoryOnceAroundTheRing() {
		// floorMod(v - 5, 41) maps 0 to 36, 5 to 0 and 40 to 35.
		assertEquals(List.of(36, 39, 40, 0, 8, 9, 35),
			IntStream.of(0, 3, 4, 5, 13, 14, 40).map(VirtualHotbarSlots::toVanillaSlot).boxed().toList());
		// Sorted, the 41 results are exactly 0 to 40, so no slot is reached twice or missed.
		assertEquals(IntStream.range(0, 41).boxed().toList(),
			IntStream.range(0, 41).map(VirtualHotbarSlots::toVanillaSlot).sorted().boxed().toList());
	}
}
