/*
 * Drives the client through keys, the scroll wheel and HUD frames, then checks the client's
 * selection, what the server player holds once the loopback delivers each selection, and the saved
 * display mode. One game serves the whole class, with virtual slot 20 bound to g and the
 * display-mode toggle to t. The selection lives in static client state that carries over between
 * tests, so each test first sets its own with a key.
 */
package com.cyvenia.endlesshotbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvenia.endlesshotbar.client.ClientHotbarState;
import com.cyvenia.endlesshotbar.client.EndlessHotbarClientConfig;
import com.cyvenia.endlesshotbar.client.HotbarDisplayMode;
import com.cyvenia.endlesshotbar.client.HotbarLayout;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {
	@TempDir
	static Path gameDirectory;
	static Minecraft mc;

	@BeforeAll
	static void start() throws Exception {
		mc = TestGame.start(gameDirectory, "key_key.endless-hotbar.slot.20:key.keyboard.g", "key_key.endless-hotbar.toggle_display_mode:key.keyboard.t");
	}

	private static void scroll(double yOffset) {
		mc.mouseHandler.onScroll(mc.getWindow().handle(), 0.0, yOffset);
	}

	private static int selected() {
		return ClientHotbarState.getVirtualSelectedSlot();
	}

	private static Slot menuSlot(int inventorySlot) {
		var menu = mc.player.inventoryMenu;
		return menu.slots.get(menu.findSlot(mc.player.getInventory(), inventorySlot).getAsInt());
	}

	@Test
	void wheelMovesTheSelectionAroundTheRing() {
		TestGame.press(mc, "1");
		// A negative offset moves one slot forward: from 5, which hotbar key 1 chose, to 6, which
		// is vanilla slot 1, so the server's main hand becomes s1.
		scroll(-1.0);
		assertEquals(6, selected());
		assertEquals("10 s1", mc.serverPlayer.getInventory().getSelectedItem().toString());
		// Six slots back from 6 is 0, and one more wraps to 40, since floorMod(-1, 41) is 40 even
		// though the target position itself never wraps.
		scroll(6.0);
		assertEquals(0, selected());
		scroll(1.0);
		assertEquals(40, selected());
		scroll(-1.0);
		assertEquals(0, selected());
		mc.options.discreteMouseScroll().set(true);
		// With discrete scrolling, even a fraction of a notch moves one whole slot.
		scroll(-0.3);
		assertEquals(1, selected());
		mc.options.discreteMouseScroll().set(false);

		// Scrolling with a screen open or as a spectator leaves the selection at 1.
		mc.gui.setScreen(new InventoryScreen(mc.player));
		scroll(-1.0);
		mc.gui.setScreen(null);
		mc.player.spectator = true;
		scroll(-1.0);
		mc.player.spectator = false;
		assertEquals(1, selected());
	}

	@Test
	void slotKeysSelectTheirSlots() {
		TestGame.press(mc, "g");
		assertEquals(20, selected());
		// Hotbar key 1 still selects virtual slot 5, the first hotbar slot.
		TestGame.press(mc, "1");
		assertEquals(5, selected());
	}

	@Test
	void hudDrawsTheRingAndTheToggleKeySwitchesItsMode() throws Exception {
		// The fresh directory has no config file, so the first read falls back to WIDE and keeps
		// it.
		assertEquals(HotbarDisplayMode.WIDE, EndlessHotbarClientConfig.getDisplayMode(), "no config file");
		TestGame.press(mc, "g");
		mc.options.attackIndicator().set(AttackIndicatorStatus.HOTBAR);
		mc.player.attackStrengthScale = 0.5F;
		List<String> wide = TestGame.hudFrame(mc);
		// Every slot holds items, so each of the 23 WIDE cells draws one. Cells sit 20 px apart,
		// which puts virtual slots 19 and 21 at x 185 and 225. The 24 px frame at 201 centres on
		// 213.
		assertEquals(23, TestGame.items(wide));
		// The selection frame is at x 201; slot 20 is inventory slot 15.
		assertTrue(wide.containsAll(List.of(
			"sprite minecraft:hud/hotbar_selection 201 217 24 23",
			"item 10 s15 205 221",
			"item 10 s14 185 221",
			"item 10 s16 225 221",
			"sprite minecraft:hud/hotbar_attack_indicator_background 407 198 18 18")), wide.toString());

		// T switches to NORMAL and writes the bare name without a newline; the HUD then drops to
		// nine cells.
		TestGame.press(mc, "t");
		assertEquals("NORMAL", Files.readString(gameDirectory.resolve("config/endless-hotbar.txt")));
		assertEquals(9, TestGame.items(TestGame.hudFrame(mc)));
	}

	@Test
	void clientMainHandIsTheVirtualSlot() {
		TestGame.join(mc);
		TestGame.press(mc, "g");
		Inventory inventory = mc.player.getInventory();
		assertEquals("10 s15", inventory.getSelectedItem().toString());
		// The tick run by press handled slot 15 as the main hand, while hotbar slot 0, vanilla's
		// selection, got no recorded tick slot.
		assertEquals(EquipmentSlot.MAINHAND, inventory.getItem(15).lastTickSlot);
		assertNull(inventory.getItem(0).lastTickSlot);
		ItemStack apple = new ItemStack("apple", 1);
		// setSelectedItem hands back the stack it replaced and writes into vanilla slot 15.
		assertEquals("10 s15", inventory.setSelectedItem(apple).toString());
		assertSame(apple, inventory.getItem(15));
	}

	@Test
	@SuppressWarnings("unchecked")
	void inventoryScreenHighlightsTheSelectionAndSwapsWithSlotKeys() {
		TestGame.join(mc);
		TestGame.press(mc, "g");
		InventoryScreen screen = new InventoryScreen(mc.player);
		mc.gui.setScreen(screen);
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
		screen.extract(graphics);
		Slot selectedSlot = menuSlot(15);
		String at = " " + (selectedSlot.x - 4) + " " + (selectedSlot.y - 4) + " 24 24";
		// Only the two highlight sprites are drawn, 24 px square and 4 px up and left of the menu
		// slot that holds inventory slot 15.
		assertEquals(List.of("sprite minecraft:container/slot_highlight_back" + at, "sprite minecraft:container/slot_highlight_front" + at), graphics.drawn);

		// Hovering slot 3 and pressing g swaps it with slot 15, the slot of g's virtual slot 20,
		// on both sides.
		screen.mouseMoved(menuSlot(3).x, menuSlot(3).y);
		TestGame.press(mc, "g");
		assertEquals("10 s15", mc.player.getInventory().getItem(3).toString());
		assertEquals("10 s15", mc.serverPlayer.getInventory().getItem(3).toString());

		// A server without the mod: the key is left to vanilla, which knows only the hotbar keys.
		var receiver = ServerPlayNetworking.unregisterGlobalReceiver(SelectVirtualSlotPayload.TYPE);
		TestGame.press(mc, "g");
		// Restores the receiver so later tests in this class find the mod on the server; the cast
		// gives the wildcard handler its type back.
		ServerPlayNetworking.registerGlobalReceiver(SelectVirtualSlotPayload.TYPE, (ServerPlayNetworking.PlayPayloadHandler<SelectVirtualSlotPayload>) receiver);
		mc.gui.setScreen(null);
		// Had the swap run again, it would have put s3 back into slot 3.
		assertEquals("10 s15", mc.player.getInventory().getItem(3).toString());
	}

	@Test
	void wideModeSpansTheScreenWithAnOddNumberOfCells() {
		// A width of 450 still gives 23 cells, 100 gives nine, and NORMAL gives nine at any width.
		assertEquals(23, HotbarLayout.calculate(427, 240, HotbarDisplayMode.WIDE).visibleSlots);
		assertEquals(23, HotbarLayout.calculate(450, 240, HotbarDisplayMode.WIDE).visibleSlots);
		assertEquals(9, HotbarLayout.calculate(100, 240, HotbarDisplayMode.WIDE).visibleSlots);
		assertEquals(9, HotbarLayout.calculate(427, 240, HotbarDisplayMode.NORMAL).visibleSlots);
	}

	@Test
	void modeNamesParseLooselyAndFallBackToWide() {
		// Names are trimmed and matched without case; null and unknown names give WIDE.
		assertEquals(HotbarDisplayMode.NORMAL, HotbarDisplayMode.fromName(" normal\n"));
		assertEquals(HotbarDisplayMode.WIDE, HotbarDisplayMode.fromName(null));
		assertEquals(HotbarDisplayMode.WIDE, HotbarDisplayMode.fromName("tiny"));
	}
}
