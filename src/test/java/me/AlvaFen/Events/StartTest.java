/*
 * Drives the plug-in end to end through Server.Console, built on a temporary plugins folder before
 * each test. Each test types console lines (joins, commands, item use, waits, restarts) and
 * compares the printed transcript, where a player's lines carry their bracketed name and colour
 * codes are already stripped. The out buffer is cleared before each batch of lines, so an
 * assertion sees only what that batch printed. A restart is a typed stop followed by another call
 * to start() on the same folder, so config.yml written by one enable is read back by the next.
 */
package me.AlvaFen.Events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Each job through the stand-in server console, which loads the plug-in from plugin.yml; Steve is an op. */
class StartTest {
	@TempDir
	File plugins;
	/**
	 * Kept across restarts within a test: each Console built in start() prints to it, and type()
	 * clears it first.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server.Console server;
	private String enabled;

	@BeforeEach
	void start() throws Exception {
		out.reset();
		server = new Server.Console(plugins, new PrintStream(out, true));
		// Read before type() below clears the buffer, so enabled keeps only what enabling the
		// plug-in printed.
		enabled = out.toString();
		type("join Steve op");
	}

	/** What the console lines print. */
	private String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString();
	}

	/**
	 * Each printed line ends in a line break, so the expected text needs one after its last line
	 * too.
	 */
	private static String lines(String... lines) {
		return String.join("\n", lines) + "\n";
	}

	private File config() {
		return new File(plugins, "HubEssentials/config.yml");
	}

	@Test
	void enableWritesEveryKeyOfTheConfigAndShowsTheBanner() throws Exception {
		assertTrue(enabled.contains(" [HubEssentials] Enabled! \n   By: HubDeveloper"), enabled);
		// Both sides are parsed as YAML and compared as maps, so key order, quoting and layout in
		// the written file do not matter.
		Object defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		assertEquals(defaults, new Yaml().load(new FileInputStream(config())));
	}

	@Test
	void savedValuesStayOverTheDefaults() throws Exception {
		type("stop");
		// Leaves one key in the saved file; after the restart /games must show that text with its
		// '&c' code stripped, and the file must get the missing default keys, such as Staff
		// SubTitle, back.
		Files.write(config().toPath(), "Games: '&cOnly Parkour'\n".getBytes());
		start();
		assertEquals(lines("[Steve] Only Parkour"), type("Steve /games"));
		assertTrue(new String(Files.readAllBytes(config().toPath())).contains("Staff SubTitle:"));
	}

	@Test
	void gmSwitchesToCreativeAndBack() throws Exception {
		assertEquals(lines("[Steve] game mode CREATIVE", "[Steve] You have been put into creative mode!"), type("Steve /gm"));
		assertEquals(lines("[Steve] game mode SURVIVAL", "[Steve] You have been put into survival mode!"), type("Steve /gm"));
	}

	@Test
	void hubTakesPlayersToTheSetHubAlsoAfterARestart() throws Exception {
		// goto prints nothing and only moves Steve; moving him to world 0 0 0 makes the teleport
		// line show the stored hub, not where he stands.
		type("Steve goto world_nether 10 65 -3", "Steve /sethub", "Steve goto world 0 0 0");
		assertTrue(type("Steve /hub").startsWith("[Steve] teleported to world_nether 10.0 65.0 -3.0\n"));
		type("stop");
		start();
		assertTrue(type("Steve /hub").startsWith("[Steve] teleported to world_nether 10.0 65.0 -3.0\n"));
	}

	@Test
	void gamesAndStaffShowTheConfigTextsInColour() throws Exception {
		assertEquals(lines("[Steve] Games: SkyWars, BedWars"), type("Steve /games"));
		assertEquals(lines("[Steve] Staff: Owner, Moderators"), type("Steve /staff"));
	}

	@Test
	void flyTurnsFlightOnAndOff() throws Exception {
		assertEquals(lines("[Steve] flight allowed true", "[Steve] flying true", "[Steve] Fly mode has been Enabled!"), type("Steve /fly"));
		assertEquals(lines("[Steve] flight allowed false", "[Steve] flying false", "[Steve] Fly mode has been Disabled!"), type("Steve /fly"));
		type("join Alex HubEssentials.fly");
		assertEquals(lines("[Alex] flight allowed true", "[Alex] flying true", "[Alex] Fly mode has been Enabled!"), type("Alex /fly"));
	}

	@Test
	void youtubeAndTwitchTellEveryone() throws Exception {
		type("join Alex");
		// Each row is the command, a fixed start and an ending: the first use prints "...Has just
		// started Youtubing!" to every player, and the second prints the stopped form.
		for (String[] job : new String[][] {{"youtube", "[YouTube]Steve Has just st", "Youtubing!"}, {"twitch", "[Twitch]Steve Has just st", "Twitching!"}}) {
			String started = job[1] + "arted " + job[2];
			assertEquals(lines("[Steve] " + started, "[Alex] " + started), type("Steve /" + job[0]));
			String stopped = job[1] + "opped " + job[2];
			assertEquals(lines("[Steve] " + stopped, "[Alex] " + stopped), type("Steve /" + job[0]));
		}
	}

	@Test
	void alertBroadcastsItsMessage() throws Exception {
		type("join Alex");
		// Underscores in the argument come out as spaces, and the players get the message in the
		// order they joined.
		assertEquals(lines("[Steve] [Alert] Hello world", "[Alex] [Alert] Hello world"), type("Steve /alert Hello_world"));
		assertEquals(lines("[Steve] Please use /Alert (Message)!"), type("Steve /alert"));
	}

	@Test
	void warnShowsTheTargetATitle() throws Exception {
		type("join Alex");
		// The target's name is matched in any case; a name that is not online gives no output at
		// all.
		assertEquals(lines("[Alex] title: Alex (20+80+20 ticks)", "[Alex] subtitle: You have been warned by: Steve."), type("Steve /warn alex"));
		assertEquals(lines("[Steve] Please use /warn <Player>!"), type("Steve /warn"));
		assertEquals("", type("Steve /warn Nobody"));
	}

	@Test
	void joinGivesTheHubItemsAndTitles() throws Exception {
		String joined = type("join Alex");
		assertTrue(joined.startsWith("[Alex] inventory cleared\n"), joined);
		// Checked with contains, because the item names and titles listed here are only the start
		// of what those lines print.
		for (String shown : new String[] {"slot 0: WATCH x1 \"Vanish/UnVanish Players (Right Click)\"", "slot 4: REDSTONE_TORCH_ON x1 \"Fly On Torch",
				"slot 8: SUGAR x1 \"Speed Sugar", "title: Welcome!", "subtitle: to the hub", "tab header: Hub", "tab footer: Have fun!"}) {
			assertTrue(joined.contains("[Alex] " + shown), shown);
		}
		assertFalse(joined.contains("Staff"), joined);
		assertTrue(type("join Bob HubEssentials.Staff").endsWith(lines("[Bob] title: Staff (20+80+20 ticks)", "[Bob] subtitle: You are on duty")));
	}

	@Test
	void sugarGivesSpeedOnceIn20Minutes() throws Exception {
		// Twenty minutes is 1200 seconds: after a use at second 0, wait 1199 is one second short
		// and is refused, and one more second reaches 1200, so the same three lines come back.
		String speed = lines("[Steve] effect removed: SPEED", "[Steve] effect added: SPEED amplifier 5 for 24000 ticks", "[Steve] You just enabled speed!");
		assertEquals(speed, type("Steve use 8"));
		assertEquals(lines("[Steve] (!) You Must wait 20 minutes to use the sugar again!"), type("wait 1199", "Steve use 8"));
		assertEquals(speed, type("wait 1", "Steve use 8"));
	}

	@Test
	void torchAndLeverTurnFlightOnAndOffOnceIn4Seconds() throws Exception {
		// The torch in slot 4 becomes a lever while flight is on. After 3 seconds the 4-second
		// limit still refuses the use, and one more second turns flight off and puts the torch
		// back.
		String on = type("Steve use 4");
		assertTrue(on.startsWith("[Steve] slot 4: LEVER") && on.endsWith(lines("[Steve] flight allowed true", "[Steve] flying true")), on);
		assertEquals(lines("[Steve] (!) You Must wait 4 Seconds to use the fly torch again!"), type("wait 3", "Steve use 4"));
		String off = type("wait 1", "Steve use 4");
		assertTrue(off.startsWith("[Steve] slot 4: REDSTONE_TORCH_ON") && off.endsWith(lines("[Steve] flight allowed false", "[Steve] flying false")), off);
		type("join Alex");
		assertEquals(lines("[Alex] [*] You don't have permission to execute this command."), type("Alex use 4"));
	}

	@Test
	void clockHidesTheOtherPlayersThenShowsThem() throws Exception {
		type("join Alex");
		// Only Alex is named, because hiding or showing yourself prints nothing in this console.
		assertEquals(lines("[Steve] Alex hidden", "[Steve] Players Have been vanished!"), type("Steve use 0"));
		assertEquals(lines("[Steve] Alex shown", "[Steve] Players Have been unvanished!"), type("Steve use 0"));
	}

	@Test
	void onlyPlayersWithThePermissionBreakAndPlaceBlocks() throws Exception {
		type("join Alex", "join Bob HubEssentials.BreakBlocks HubEssentials.PlaceBlocks");
		assertEquals(lines("[Alex] break cancelled", "[Alex] place cancelled"), type("Alex break", "Alex place"));
		assertEquals(lines("[Bob] block broken", "[Bob] block placed"), type("Bob break", "Bob place"));
	}

	@Test
	void withoutItsPermissionACommandOrItemDoesNothing() throws Exception {
		type("join Alex");
		assertEquals(lines("[Alex] [*] You dont have permission to execute this command."), type("Alex /gm"));
		// Items used without their permission print nothing, and a command typed as the console
		// itself is refused.
		assertEquals("", type("Alex use 8", "Alex use 0"));
		assertEquals(lines("Only players can use this command!"), type("/alert Hi"));
	}
}
