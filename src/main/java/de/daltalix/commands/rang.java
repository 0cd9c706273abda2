/*
 * Handles the /rang command for players. It picks a branch from the argument count and the first
 * or second argument, then checks a rang.* permission. It sends a confirmation message built from
 * the plugin config and runs the matching pex command as the console. Message templates are read
 * through main.instance, so the plugin must be enabled first. Each template has & turned into §
 * and its %group%, %player%, %perm%, %prefix% or %suffix% placeholders filled from the arguments.
 * The confirmation is sent before the console command runs, so it reports the request, not the
 * outcome.
 */
package de.daltalix.commands;

import de.daltalix.rang.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class rang implements CommandExecutor
{

	/**
	 * Always returns true, so Bukkit never prints the command's usage text, even for unknown
	 * subcommands or wrong argument counts.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("rang"))
		{
			// Console and command-block senders fall through with no reply, since every branch
			// needs a Player to message.
			if(sender instanceof Player)
			{
				Player p = (Player) sender;

				if(args.length == 0)
				{
					p.sendMessage("§2Um die Hilfe aufzurufen musst du §a/rang help §2machen.");
					p.sendMessage("§6Coded by §cNordlicht");
				} else if(args.length == 1) {
					// The help permission is checked before the subcommand name. A one-argument
					// call other than help gets the no-permission message if rang.help is missing,
					// and no reply at all if it is present.
					if(p.hasPermission("rang.help"))
					{
						if(args[0].equalsIgnoreCase("help"))
						{
							p.sendMessage("§7§m§l=============================================");
							p.sendMessage("");
							p.sendMessage("§a/rang create [Gruppe]");
							p.sendMessage("§a/rang set [Spieler] [Gruppe]");
							p.sendMessage("§a/rang prefix [Gruppe] [Prefix]");
							p.sendMessage("§a/rang suffix [Gruppe] [Suffix]");
							p.sendMessage("§a/rang [Spieler] <add|del> [Permission]");
							p.sendMessage("§a/rang <add|del> [Gruppe] [Permission]");
							p.sendMessage("");
							p.sendMessage("§7§m§l=============================================");
						}
					} else {
						p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
					}
				} else if(args.length == 2) {
					// With two arguments, only create is handled; for example /rang create vip
					// runs pex group vip create.
					if(args[0].equalsIgnoreCase("create"))
					{
						if(p.hasPermission("rang.create"))
						{
							p.sendMessage(main.instance.getConfig().getString("Message.Commands.Create").replaceAll("&", "§").replace("%group%", args[1]));
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group " + args[1] + " create");
						} else {
							p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
						}
					}
				} else if(args.length == 3) {
					if(args[0].equalsIgnoreCase("set"))
					{
						if(p.hasPermission("rang.set"))
						{
							// Bukkit.getPlayer only finds online players, so set and the player
							// add/del forms refuse offline names with the playernotfound message.
							if(Bukkit.getPlayer(args[1]) != null)
							{
								p.sendMessage(main.instance.getConfig().getString("Message.Commands.Set").replaceAll("&", "§").replace("%player%", args[1]).replace("%group%", args[2]));
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[1] + " group set " + args[2]);
							} else {
								p.sendMessage(main.instance.getConfig().getString("Message.playernotfound").replaceAll("&", "§").replace("%player%", args[1]));
							}
						} else {
							p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
						}
					} else if(args[0].equalsIgnoreCase("prefix")) {
						if(p.hasPermission("rang.prefix"))
						{
							// The echoed prefix has its & codes translated for display, while the
							// pex command gets the raw argument with its & codes intact; suffix
							// works the same way.
							p.sendMessage(main.instance.getConfig().getString("Message.Commands.Prefix").replaceAll("&", "§").replace("%group%", args[1]).replace("%prefix%", ChatColor.translateAlternateColorCodes('&', args[2])));
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group " + args[1] + " prefix " + args[2]);
						} else {
							p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
						}
					} else if(args[0].equalsIgnoreCase("suffix")) {
						if(p.hasPermission("rang.suffix"))
						{
							p.sendMessage(main.instance.getConfig().getString("Message.Commands.Suffix").replaceAll("&", "§").replace("%group%", args[1]).replace("%suffix%", ChatColor.translateAlternateColorCodes('&', args[2])));
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group " + args[1] + " suffix " + args[2]);
						} else {
							p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
						}
					} else if(args[1].equalsIgnoreCase("add")) {
						if(p.hasPermission("rang.command.user"))
						{
							if(Bukkit.getPlayer(args[0]) != null)
							{
								p.sendMessage(main.instance.getConfig().getString("Message.Commands.Perms.UserAdd").replaceAll("&", "§").replace("%player%", args[0]).replace("%perm%", args[2]));
								// For example, /rang Steve add fly.use dispatches pex user Steve
								// add fly.use from the console.
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " add " + args[2]);
							} else {
								p.sendMessage(main.instance.getConfig().getString("Message.playernotfound").replaceAll("&", "§").replace("%player%", args[0]));
							}
						} else {
							p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
						}
					} else if(args[1].equalsIgnoreCase("del")) {
						if(p.hasPermission("rang.command.user"))
						{
							if(Bukkit.getPlayer(args[0]) != null)
							{
								p.sendMessage(main.instance.getConfig().getString("Message.Commands.Perms.UserRemove").replaceAll("&", "§").replace("%player%", args[0]).replace("%perm%", args[2]));
								// The user-facing word del maps to pex's remove.
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " remove " + args[2]);
							} else {
								p.sendMessage(main.instance.getConfig().getString("Message.playernotfound").replaceAll("&", "§").replace("%player%", args[0]));
							}
						} else {
							p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
						}
					} else if(args[0].equalsIgnoreCase("add")) {
						if(p.hasPermission("rang.command.group"))
						{
							p.sendMessage(main.instance.getConfig().getString("Message.Commands.Perms.GroupAdd").replaceAll("&", "§").replace("%group%", args[1]).replace("%perm%", args[2]));
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group " + args[1] + " add " + args[2]);
						} else {
							p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
						}
					} else if(args[0].equalsIgnoreCase("del")) {
						if(p.hasPermission("rang.command.group"))
						{
							p.sendMessage(main.instance.getConfig().getString("Message.Commands.Perms.GroupRemove").replaceAll("&", "§").replace("%group%", args[1]).replace("%perm%", args[2]));
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group " + args[1] + " remove " + args[2]);
						} else {
							p.sendMessage(main.instance.getConfig().getString("Message.nopermissions").replaceAll("&", "§"));
						}
					}
				}
			}
		}		

		return true;
	}

}
