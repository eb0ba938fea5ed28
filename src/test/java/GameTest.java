/*
 * Plays the first levels of the shared Game by holding keys and calling its tick by hand.
 * Positions are checked in pixels, with cells 48 pixels wide. Level one has its start at (2,14),
 * its exit at (12,14) and a wall at (7,14). Quarter turns move every cell, while the exit only
 * counts when the level is upright. One test steps a standalone Level with act() to stack two
 * boxes.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class GameTest extends GameFixture
{
	@Test
	public void aClickInTheStartAreaLoadsLevelOneWithThePlayerOnItsStart()
	{
		key(KeyEvent.VK_L);		// the editor builds its boxes on its own copy of the level
		click(200, 200);
		click(530, 690);		// its fourth button, which lies inside the menu's start area
		assertEquals(Game.MAIN_MENU, game.getCurrentAction());

		newGame();
		assertEquals(Game.IN_GAME, game.getCurrentAction());
		assertEquals(1, Game.currentLev.getLevelNumber());
		assertEquals("(2,14)", Game.currentLev.startLoc().toString());
		assertEquals("(106,683)", game.player.pixLoc().toString());
		assertFalse(game.player.airborne());
	}

	@Test
	public void wallsLandThePlayerAndStopItsWalkAndAHeldJumpClearsThem()
	{
		newGame();
		hold(KeyEvent.VK_RIGHT);
		tick(60);
		assertEquals("(299,683)", game.player.pixLoc().toString());	// 1 px left of the wall at (7,14)
		hold(KeyEvent.VK_UP);
		tick(30);
		release(KeyEvent.VK_UP);
		release(KeyEvent.VK_RIGHT);
		// 8 * 48 = 384 is the left edge of column 8, just past the wall in column 7.
		assertTrue(game.player.pixLoc().x() > 8 * 48);	// landed past the wall
		assertEquals(683, game.player.pixLoc().y());
		assertFalse(game.player.airborne());
	}

	/** The level's map, one character a cell, as it reads after a quarter turn clockwise. */
	static String turnedCW(Level l)
	{
		// Grids are indexed [x][y]. Character x of output row y is grid[y][15 - x], so the
		// top-left character is grid[0][15], the upright bottom-left cell.
		String s = "";
		for(int y = 0; y < 16; y++)
		{
			for(int x = 0; x < 16; x++) s += l.grid()[y][15 - x];
			s += "\n";
		}
		return s;
	}

	@Test
	public void aQuarterTurnMovesEveryCellAndTheStartAndExitFollow()
	{
		newGame();
		String upright = Game.currentLev.toString(), turned = turnedCW(Game.currentLev);
		// Keeping the object shows the cell is moved by the turn, not rebuilt.
		EnvObj wall = Game.currentLev.gridAtLoc(new Location(7, 14));

		key(KeyEvent.VK_D);
		assertEquals(turned, Game.currentLev.toString());
		// A clockwise quarter turn takes (x,y) to (15 - y, x). The wall at (7,14) goes to (1,7),
		// the start (2,14) to (1,2) and the exit (12,14) to (1,12).
		assertSame(wall, Game.currentLev.gridAtLoc(new Location(1, 7)));
		assertEquals(1, wall.orientation());
		assertEquals("(1,2)", Game.currentLev.startLoc().toString());
		assertEquals("(1,12)", Game.currentLev.exit().toString());

		tick(60);
		key(KeyEvent.VK_A);
		// A counterclockwise turn undoes D, giving back the upright map.
		assertEquals(upright, Game.currentLev.toString());
		assertEquals("(2,14)", Game.currentLev.startLoc().toString());
		assertEquals("(12,14)", Game.currentLev.exit().toString());

		tick(60);
		key(KeyEvent.VK_S);
		// A half turn takes (x,y) to (15 - x, 15 - y): the wall (7,14) goes to (8,1) and the exit
		// (12,14) to (3,1).
		assertSame(wall, Game.currentLev.gridAtLoc(new Location(8, 1)));
		assertEquals("(3,1)", Game.currentLev.exit().toString());
	}

	@Test
	public void theUprightExitLeadsToTheNextLevelAndAfterTheLastToTheMenu()
	{
		newGame();
		key(KeyEvent.VK_D);		// the exit, turned, does not count
		tick(60);
		// Puts the player 6 and 10 pixels inside the exit cell.
		game.player.setLoc(new Location(Game.currentLev.exit().x() * 48 + 6, Game.currentLev.exit().y() * 48 + 10));
		tick(20);
		assertEquals(1, Game.currentLev.getLevelNumber());

		key(KeyEvent.VK_A);
		tick(60);
		game.player.setLoc(new Location(12 * 48 + 6, 14 * 48 + 10));
		tick(20);
		assertEquals(2, Game.currentLev.getLevelNumber());

		// Level two's exit is at (13,14). It is the last level, so leaving it returns to the menu.
		game.player.setLoc(new Location(13 * 48 + 6, 14 * 48 + 10));
		tick(20);
		assertEquals(Game.MAIN_MENU, game.getCurrentAction());
	}

	@Test
	public void spikesKillThePlayerAndTheLevelStartsAgain()
	{
		newGame();
		key(KeyEvent.VK_K);
		tick(30);
		assertEquals(2, Game.currentLev.getLevelNumber());
		game.player.setLoc(new Location(6 * 48 + 6, 12 * 48));	// above the spikes at (6,14)
		tick(40);
		// After dying, the player is back on level two's start, still on level two.
		assertEquals("(58,683)", game.player.pixLoc().toString());
		assertEquals(2, Game.currentLev.getLevelNumber());
	}

	@Test
	public void thePlayerPushesTheBoxUntilAWallStopsIt()
	{
		newGame();
		key(KeyEvent.VK_K);
		tick(30);
		FreeObj box = Game.currentLev.getFreeObj(0);
		// The floor row starts at 15 * 48 = 720. A wall leaves a 1-pixel gap, so a 24-pixel box
		// rests at 720 - 24 - 1 = 695.
		assertEquals(695, box.pixLoc().y());	// fell onto the floor
		hold(KeyEvent.VK_RIGHT);
		tick(60);
		release(KeyEvent.VK_RIGHT);
		// The spikes at column 6 start at 288, and 288 - 24 - 1 = 263.
		assertEquals("(263,695)", box.pixLoc().toString());	// 1 px left of the spikes' plain side
	}

	@Test
	public void aBoxFallingOntoAnotherRestsOnItsTop()
	{
		Level l = new Level(16, 48);
		l.addFreeObj(new Box(l, new Location(200, 400)));
		l.addFreeObj(new Box(l, new Location(200, 600)));
		for(int i = 0; i < 60; i++) l.act();
		assertEquals(695, l.getFreeObj(1).pixLoc().y());
		// The upper box rests at 695 - 24 = 671, directly on the lower box's top.
		assertEquals(695 - 24, l.getFreeObj(0).pixLoc().y());
	}

	@Test
	public void pauseMuteRestartAndEscape()
	{
		newGame();
		hold(KeyEvent.VK_RIGHT);
		// While paused, ten ticks with right held leave the player at the start.
		key(KeyEvent.VK_P);
		tick(10);
		assertEquals("(106,683)", game.player.pixLoc().toString());
		key(KeyEvent.VK_P);
		tick(10);
		release(KeyEvent.VK_RIGHT);
		assertTrue(game.player.pixLoc().x() > 106);
		key(KeyEvent.VK_P);
		key(KeyEvent.VK_ESCAPE);	// resumes, and the game goes on
		assertEquals(Game.IN_GAME, game.getCurrentAction());
		assertFalse(game.getPaused());

		// R restarts the level and returns the player to (106,683).
		key(KeyEvent.VK_R);
		tick(30);
		assertEquals("(106,683)", game.player.pixLoc().toString());

		key(KeyEvent.VK_M);
		tick(200);
		assertFalse(game.music.getIsPlaying());

		key(KeyEvent.VK_ESCAPE);
		assertEquals(Game.MAIN_MENU, game.getCurrentAction());
	}
}
