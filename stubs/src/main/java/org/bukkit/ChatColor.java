// Stand-in for the Bukkit API: the chat colours the plug-in uses, as Minecraft's section-sign codes.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GRAY('7'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
