/*
 * Plugin entry point. On enable it stores itself in the static instance field, loads the message
 * config and registers the /rang executor, because the executor reads messages through instance.
 * On disable the field is cleared.
 */
package de.daltalix.rang;

import de.daltalix.commands.rang;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin
{

	/**
	 * Null before onEnable and after onDisable.
	 */
	public static main instance;
	
	@Override
	public void onEnable()
	{
		instance = this;
		
		loadConfig();
		register();
		
		Bukkit.getConsoleSender().sendMessage("§7[§cRang§7] §aonline");
	}
	
	@Override
	public void onDisable()
	{
		instance = null;
		
		Bukkit.getConsoleSender().sendMessage("§7[§cRang§7] §coffline");
	}
	
	private void register()
	{
		// getCommand looks up the rang command declared in the plugin descriptor; one executor
		// object serves every call.
		getCommand("rang").setExecutor(new rang());
	}
	
	public void loadConfig()
	{
		reloadConfig();
		
		getConfig().addDefault("Message.nopermissions", "&cDazu hast du keine &4&nBerechtigung!");
		getConfig().addDefault("Message.playernotfound", "&cDer Spieler &4%player% &cist offline oder existiert nicht!");
		getConfig().addDefault("Message.Commands.Create", "&2Du hast die Gruppe &a%group% &2erforlgreich erstellt.");
		getConfig().addDefault("Message.Commands.Set", "&2Du hast den Spieler &a%player% &2in die Gruppe &a%group% &2gesetzt.");
		getConfig().addDefault("Message.Commands.Prefix", "&2Du hast den Prefix erfolgreich gesetzt.");
		getConfig().addDefault("Message.Commands.Suffix", "&2Du hast den Suffix erfolgreich gesetzt.");
		getConfig().addDefault("Message.Commands.Perms.UserAdd", "&2Du hast dem Spieler &a%player% &2die Permission &a%perm% &2gegeben.");
		getConfig().addDefault("Message.Commands.Perms.UserRemove", "&cDu hast dem Spieler &4%player% &cdie Permission &4%perm% &cgenommen.");
		getConfig().addDefault("Message.Commands.Perms.GroupAdd", "&2Du hast der Gruppe &a%group% &2die Permission &a%perm% &2gegeben.");
		getConfig().addDefault("Message.Commands.Perms.GroupRemove", "&cDu hast der Gruppe &4%group% &cdie Permission &4%perm% &cgenommen.");
		
		// Missing keys are filled with the defaults above and written to disk by saveConfig, while
		// values already set are kept.
		getConfig().options().copyDefaults(true);
		
		saveConfig();
	}
	
}
