// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	DARK_GRAY('8'), GOLD('6'), RED('c'), GREEN('a'), BLUE('9'), AQUA('b'), LIGHT_PURPLE('d'), DARK_RED('4'), GRAY('7'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns each altColorChar that is followed by a colour or format code into the \u00a7 sign. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Unlike Bukkit, the code letter is not lower-cased.
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
