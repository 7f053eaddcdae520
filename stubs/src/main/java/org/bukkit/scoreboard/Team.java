// Stand-in for the Bukkit API: a team of entries (player names); an entry is on one team of a board at most.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.ChatColor;

public class Team {
    private final String name;
    private final Scoreboard board;
    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "", displayName;
    private ChatColor color;
    private boolean allowFriendlyFire = true, canSeeFriendlyInvisibles;

    Team(String name, Scoreboard board) {
        this.name = name;
        this.board = board;
        displayName = name;
    }

    public String getName() { return name; }
    public Set<String> getEntries() { return new LinkedHashSet<>(entries); }
    public int getSize() { return entries.size(); }
    public boolean hasEntry(String entry) { return entries.contains(entry); }
    public boolean removeEntry(String entry) { return entries.remove(entry); }
    /**
     * Later calls on this team still work here, whereas Bukkit throws IllegalStateException once
     * it is unregistered.
     */
    public void unregister() { board.teams.remove(name); }
    public void setPrefix(String newPrefix) { prefix = newPrefix; }
    public void setDisplayName(String name) { displayName = name; }
    public void setAllowFriendlyFire(boolean allow) { allowFriendlyFire = allow; }
    public void setCanSeeFriendlyInvisibles(boolean canSee) { canSeeFriendlyInvisibles = canSee; }
    public ChatColor getColor() { return color; }
    public void setColor(ChatColor newColor) { color = newColor; }

    public void addEntry(String entry) {
        board.teams.values().forEach(team -> team.entries.remove(entry));
        entries.add(entry);
    }
}
