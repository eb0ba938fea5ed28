import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * One sound played once through a Clip. The file is found through the class loader, as Sprite
 * finds images, and the clip is closed once it stops.
 */
public class SoundBoard
{
	private Clip clip;
	private boolean isPlaying = false;
	
	/**
	 * A null name gives a SoundBoard that is not playing.
	 */
	public static SoundBoard play(String name)
	{
		SoundBoard s = new SoundBoard();
		if(name != null)
			s.start(Sprite.RESOURCE_PATH + name);
		return s;
	}
	
	private void start(String ref)
	{
		URL url = getClass().getClassLoader().getResource(ref);
		if(url == null)
		{	System.out.println("Can't find ref: " + ref);	return;	}
		try
		{
			clip = AudioSystem.getClip();
			clip.addLineListener(e -> { if(e.getType() == LineEvent.Type.STOP) stop(); });
			clip.open(AudioSystem.getAudioInputStream(url));
			isPlaying = true;
			clip.start();
		}
		catch(Exception e)
		{
			System.out.println("Failed to play: " + ref);
			stop();
		}
	}
	
	public void stop()
	{
		isPlaying = false;
		if(clip != null)
			clip.close();
	}
	
	public boolean getIsPlaying()
	{	return isPlaying;	}
}
