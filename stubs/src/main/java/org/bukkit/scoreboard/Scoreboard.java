// Stand-in for the Bukkit API: teams by name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    final Map<String, Team> teams = new LinkedHashMap<>();

    /**
     * A null name gives null in this stub, unlike Bukkit, which throws IllegalArgumentException.
     */
    public Team getTeam(String name) { return teams.get(name); }
    public Team getEntryTeam(String entry) { return teams.values().stream().filter(t -> t.hasEntry(entry)).findFirst().orElse(null); }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team team = new Team(name, this);
        teams.put(name, team);
        return team;
    }
}
