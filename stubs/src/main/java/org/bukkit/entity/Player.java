// Stand-in for Bukkit's player: prints what it is sent as [Name] message; PermissionsEx holds its permissions.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

import pex.PermissionsEx;

public class Player extends CommandSender
{

	private final String name;

	public Player(String name)
	{
		this.name = name;
	}

	@Override
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission)
	{
		return PermissionsEx.has(name, permission);
	}

}
