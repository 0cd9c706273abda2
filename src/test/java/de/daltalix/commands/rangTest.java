/*
 * Drives the Rang plug-in's /rang command through the stub server and checks what it prints.
 * Before each test the config file is deleted, System.out is captured and the plug-in is loaded
 * from target/classes, which prints its enable line. Rights are granted through pex lines sent by
 * the console, which has every permission, and then players run the command. The stub server keeps
 * online players and pex grants in static maps that outlive each test, so every test uses player
 * names of its own.
 */
package de.daltalix.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.daltalix.rang.main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class rangTest
{

	/**
	 * The path the JavaPlugin stub gives a plug-in named Rang; deleting it first makes each load
	 * write its defaults anew.
	 */
	private static final Path config = Path.of("plugins", "Rang", "config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@Before
	public void load() throws Exception
	{
		Files.deleteIfExists(config);
		// Output is captured before load, so the enable message lands in the buffer.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		JavaPlugin.load("target/classes");
	}

	@After
	public void stop()
	{
		// Disabling while output is still captured keeps the offline line out of the real console,
		// and clearing the plug-in list lets the next load start fresh.
		JavaPlugin.disableAll();
		System.setOut(stdout);
	}

	// runs the line as that player, now online, or the console (null); what was printed must hold each part
	private String run(String player, String line, String... parts)
	{
		// Only this one command's output is returned and checked.
		out.reset();
		// join makes the player online if it was not already.
		Bukkit.dispatchCommand(player == null ? Bukkit.getConsoleSender() : Bukkit.join(player), line);
		String printed = out.toString(StandardCharsets.UTF_8);
		for(String part : parts)
		{
			// The printed text is the failure message, so a failed check shows what was actually
			// printed.
			assertTrue(printed, printed.contains(part));
		}
		return printed;
	}

	@Test
	public void enable() throws Exception
	{
		assertEquals("§7[§cRang§7] §aonline\n", out.toString(StandardCharsets.UTF_8));
		// Only one key is written. Reloading should keep its value and refill the other keys from
		// the defaults.
		Files.writeString(config, "Message.nopermissions: '&cNein'");
		main.instance.loadConfig();
		// The custom text comes back with & turned into §.
		assertEquals("[Nina] §cNein\n", run("Nina", "rang help"));
		// Ten pieces means nine later lines of the rewritten file begin with "Message.".
		assertEquals(10, Files.readString(config).split("\nMessage\\.").length);
	}

	@Test
	public void disable()
	{
		out.reset();
		JavaPlugin.disableAll();
		assertEquals("§7[§cRang§7] §coffline\n", out.toString(StandardCharsets.UTF_8));
	}

	@Test
	public void hint()
	{
		run("Hinz", "rang", "§a/rang help §2machen.", "§6Coded by §cNordlicht");
	}

	@Test
	public void help()
	{
		run(null, "pex user Helga add rang.help");
		// With the trailing newline dropped by split, ten pieces means help printed ten lines.
		assertEquals(10, run("Helga", "rang help", "§a/rang <add|del> [Gruppe] [Permission]\n").split("\n").length);
	}

	@Test
	public void create()
	{
		run(null, "pex user Carl add rang.create");
		// The pex stub echoes the created group in lower case, which shows that Rang sent the
		// create line for Team.
		run("Carl", "rang create Team", "[Carl] §2Du hast die Gruppe §aTeam §2erforlgreich", "{group team=}");
	}

	@Test
	public void set()
	{
		run(null, "pex user Sam add rang.set");
		run(null, "pex group Staff add chat");
		Bukkit.join("Paul");
		run("Sam", "rang set Paul Staff", "[Sam] §2Du hast den Spieler §aPaul §2in die Gruppe §aStaff");
		// Paul holds chat only through the Staff group, so this shows the group was set.
		assertTrue(Bukkit.getPlayer("Paul").hasPermission("chat"));
	}

	@Test
	public void prefix()
	{
		run(null, "pex user Pia add rang.prefix");
		run("Pia", "rang prefix Vip &6V", "[Pia] §2Du hast den Prefix", "group vip prefix=&6V");
	}

	@Test
	public void suffix()
	{
		run(null, "pex user Susi add rang.suffix");
		run("Susi", "rang suffix Gold &e*", "[Susi] §2Du hast den Suffix", "group gold suffix=&e*");
	}

	@Test
	public void playerPermission()
	{
		run(null, "pex user Ulla add rang.command.user");
		Bukkit.join("Uwe");
		run("Ulla", "rang Uwe add fly", "Spieler §aUwe §2die Permission §afly");
		assertTrue(Bukkit.getPlayer("Uwe").hasPermission("fly"));
		run("Ulla", "rang Uwe del fly", "Spieler §4Uwe §cdie Permission §4fly");
		assertFalse(Bukkit.getPlayer("Uwe").hasPermission("fly"));
	}

	@Test
	public void groupPermission()
	{
		run(null, "pex user Greta add rang.command.group");
		run(null, "pex user Gustav group set Mods");
		Bukkit.join("Gustav");
		run("Greta", "rang add Mods kick", "Gruppe §aMods §2die Permission §akick");
		assertTrue(Bukkit.getPlayer("Gustav").hasPermission("kick"));
		run("Greta", "rang del Mods kick", "Gruppe §4Mods §cdie Permission §4kick");
		assertFalse(Bukkit.getPlayer("Gustav").hasPermission("kick"));
	}

	@Test
	public void refusedWithoutPermission()
	{
		// N has no grant at all, so every form of the command must be refused with the same line.
		for(String line : new String[] { "help", "create G", "set N G", "prefix G x", "suffix G x", "N add p", "N del p", "add G p", "del G p" })
		{
			assertEquals(line, "[N] §cDazu hast du keine §4§nBerechtigung!\n", run("N", "rang " + line));
		}
	}

	@Test
	public void offlinePlayerNotFound()
	{
		run(null, "pex user Olaf add rang.set");
		run(null, "pex user Olaf add rang.command.user");
		// Ghost never joined, so the server does not know this player.
		for(String line : new String[] { "set Ghost G", "Ghost add p", "Ghost del p" })
		{
			assertEquals(line, "[Olaf] §cDer Spieler §4Ghost §cist offline oder existiert nicht!\n", run("Olaf", "rang " + line));
		}
	}

}
