// Stand-in for the Bukkit server: its console, online players and commands, PermissionsEx's `pex` among them;
// main starts it with the plug-ins named, for the input lines that the README shows.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import pex.PermissionsEx;

public class Bukkit
{

	private static final CommandSender console = new CommandSender();
	private static final Map<String, Player> players = new HashMap<>();
	private static final Map<String, Command> commands = new HashMap<>();

	static
	{
		register("pex").setExecutor(new PermissionsEx());
	}

	public static void main(String[] args) throws Exception
	{
		for(String jar : args)
		{
			JavaPlugin.load(jar);
		}
		Scanner in = new Scanner(System.in);
		String line;
		while(in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"))
		{
			String command = line.replaceFirst("^\\S+ /", "");
			dispatchCommand(command.equals(line) ? console : join(line.split(" ")[0]), command);
		}
		JavaPlugin.disableAll();
	}

	public static CommandSender getConsoleSender()
	{
		return console;
	}

	public static Player getPlayer(String name)
	{
		// Only a whole name, in any case, is found here, whereas Bukkit's getPlayer also matches
		// players whose name begins with the given text.
		return players.get(name.toLowerCase());
	}

	public static Player join(String name)
	{
		return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
	}

	public static Command register(String name)
	{
		return commands.computeIfAbsent(name.toLowerCase(), Command::new);
	}

	public static boolean dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.trim().split("\\s+");
		Command cmd = commands.get(words[0].toLowerCase());
		if(cmd == null)
		{
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return cmd.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

}
