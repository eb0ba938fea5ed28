import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * One sound played once, on a thread of its own, through a SourceDataLine. The file is found
 * through the class loader, as Sprite finds images. stop() only asks the thread to end, so no
 * caller ever waits on a sound; the line is closed when the thread ends.
 */
public class SoundBoard implements Runnable
{
	private URL url;
	private String ref;
	private volatile boolean isPlaying = false;
	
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
		this.ref = ref;
		url = getClass().getClassLoader().getResource(ref);
		if(url == null)
		{	System.out.println("Can't find ref: " + ref);	return;	}
		isPlaying = true;
		Thread t = new Thread(this, "SoundBoard");
		t.setDaemon(true);
		t.start();
	}
	
	public void run()
	{
		try(AudioInputStream in = AudioSystem.getAudioInputStream(url);
			SourceDataLine line = AudioSystem.getSourceDataLine(in.getFormat()))
		{
			line.open(in.getFormat());
			line.start();
			byte[] buffer = new byte[4096 - 4096 % Math.max(1, in.getFormat().getFrameSize())];
			int n;
			while(isPlaying && (n = in.read(buffer)) > 0)
				line.write(buffer, 0, n);
			if(isPlaying)
				line.drain();
		}
		catch(Exception e)
		{	System.out.println("Failed to play: " + ref);	}
		isPlaying = false;
	}
	
	public void stop()
	{	isPlaying = false;	}
	
	public boolean getIsPlaying()
	{	return isPlaying;	}
}
