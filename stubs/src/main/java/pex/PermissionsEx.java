// Stand-in for the PermissionsEx plug-in: the `pex` forms that Rang sends, kept in memory; it answers each with all
// that the user or group now holds.
package pex;

import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PermissionsEx implements CommandExecutor
{

	// "group staff" once created, "group staff prefix", "group staff permission chat", "user alice group", names in lower case
	private static final TreeMap<String, String> held = new TreeMap<>();

	public static boolean has(String user, String permission)
	{
		String name = "user " + user.toLowerCase();
		return held.containsKey(name + " permission " + permission) || held.containsKey("group " + held.get(name + " group") + " permission " + permission);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		String line = String.join(" ", args);
		if(!line.toLowerCase().matches("group \\S+ create|(user|group) \\S+ (add|remove) \\S+|group \\S+ (prefix|suffix) \\S+|user \\S+ group set \\S+"))
		{
			sender.sendMessage("Unknown command: pex " + line);
			return true;
		}
		String name = (args[0] + " " + args[1]).toLowerCase();
		String value = args[args.length - 1];
		switch(args[2].toLowerCase())
		{
			case "create":
				held.put(name, "");
				break;
			case "add":
				held.put(name + " permission " + value, "");
				break;
			case "remove":
				held.remove(name + " permission " + value);
				break;
			case "group":
				held.put(name + " group", value.toLowerCase());
				break;
			default:
				held.put(name + " " + args[2].toLowerCase(), value);
		}
		sender.sendMessage("[PermissionsEx] " + held.subMap(name, name + "!"));
		return true;
	}

}
