/*
 * Base listener that stores the plugin and its team holder once, at construction, so Main must
 * create hadTeam first.
 */
package me.nolan.had.events;

import me.nolan.had.Main;
import me.nolan.had.teams.HadTeams;

import org.bukkit.event.Listener;

public class EventT implements Listener {
    public Main main;
    public HadTeams hadTeam;

    public EventT(Main main){
        this.main = main;
        this.hadTeam = main.getHadTeam();
    }
}
