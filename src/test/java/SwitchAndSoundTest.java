import static org.junit.Assert.*;

import org.junit.Test;

public class SwitchAndSoundTest
{
	/** Steps the box by dx, as FreeObj.move does in a tick. */
	static void step(FreeObj box, int dx)
	{
		box.setV(new Velocity(dx, 0));
		box.move();
	}

	@Test
	public void aSwitchWorksTheGatesOfItsSubsetOncePerEntry()
	{
		Level l = new Level(16, 48);
		l.addToGrid(new Location(10, 1), l.objNum(EnvObj.GATE).setSubset(1));
		l.addToGrid(new Location(12, 1), l.objNum(EnvObj.GATE).setSubset(2));
		l.addToGrid(new Location(4, 14), l.objNum(EnvObj.SWITCH_REG).setSubset(1));
		l.addToGrid(new Location(7, 14), l.objNum(EnvObj.SWITCH_MODE).setSubset(2));
		l.startLevel();
		EnvObj one = l.gridAtLoc(new Location(10, 1)), two = l.gridAtLoc(new Location(12, 1));
		assertTrue(one.wallExists() && two.wallExists());

		FreeObj box = new Box(l, new Location(160, 695));
		step(box, 10);	// into the regular switch at (4,14)
		assertFalse(one.wallExists());
		assertEquals(EnvObj.BLANK, l.gridAtLoc(new Location(10, 14)).objNum());
		assertTrue(two.wallExists());

		box.setPixLoc(new Location(306, 695));
		step(box, 10);	// into the mode switch at (7,14): changes its gate
		assertFalse(two.wallExists());
		step(box, 10);	// still inside: no change
		assertFalse(two.wallExists());
		box.setPixLoc(new Location(386, 695));
		step(box, -10);	// in again from the right: changes it back
		assertTrue(two.wallExists());
		assertFalse(one.wallExists());
	}

	@Test
	public void aGateOpenedAgainLeavesAnotherGatesChainWhereItsOwnWas()
	{
		Level l = new Level(16, 48);
		l.addToGrid(new Location(10, 1), l.objNum(EnvObj.GATE).setSubset(1));
		l.addToGrid(new Location(3, 2), l.objNum(EnvObj.GATE).setSubset(3).setOrientation(3));
		l.startLevel();
		Gate down = (Gate) l.gridAtLoc(new Location(10, 1)), east = (Gate) l.gridAtLoc(new Location(3, 2));
		down.open();	// its chain down column 10 goes
		east.close();	// a chain along row 2, through (10,2)
		down.open();	// a regular switch entered again
		assertEquals(EnvObj.GATEEXTENSION, l.gridAtLoc(new Location(10, 2)).objNum());
	}

	@Test
	public void aSoundPlaysOnceAndStopsWhenItEndsOrIsStopped() throws Exception
	{
		SoundBoard effect = SoundBoard.play(Game.EXIT_SOUND);
		assertTrue(effect.getIsPlaying());
		for(int i = 0; i < 50 && effect.getIsPlaying(); i++) Thread.sleep(100);
		assertFalse(effect.getIsPlaying());

		SoundBoard music = SoundBoard.play(Game.MENU_MUSIC);
		assertTrue(music.getIsPlaying());
		Thread.sleep(100);
		long begun = System.nanoTime();
		music.stop();
		assertFalse(music.getIsPlaying());
		SoundBoard.play(Game.GAME_MUSIC).stop();
		assertTrue("stop and the next play must not wait on the sound",
				System.nanoTime() - begun < 1_000_000_000L);
	}
}
