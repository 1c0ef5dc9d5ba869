package Handlers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * GameState Options handles Creating and reading the option storage file
 */
public class Options
{
    public static final int muteMusic           = 0;
    public static final int muteSFX             = 1;
    public static final int showFPS  	        = 2;
    public static final int gameHitBoxes        = 3;
    public static final int menuHitBoxes        = 4;
    public static final int mouseMenuControls    = 5;
    public static final int onlineLeaderboards  = 6;
    /**
     * Defaults used when no file exists or it fails to load. Both arrays must keep the same length
     * and order as the index constants, since setOptions writes optionNames[i] with options[i].
     */
    private static Boolean[] options  = {false,       false,      false,        false,      false,	    true,       true};
    private static String[]  optionNames = {"MuteMusic","MuteSFX","ShowFPS","ShowGameHitBoxes","ShowMenuHitBoxes","MouseMenuControls","OnlineLeaderboards"};

    /**
     * initialize the options class by attempting to load the options file
     */
    public static void init() throws IOException
    {
        getOptions();
    }

    /**
     * Get the options from the Options.dat file
     */
    public static void getOptions()
    {
        FileReader fr = null;
        BufferedReader br = null;
        try
        {
            fr = new FileReader(System.getProperty("user.home") + "/Documents/CometDefender" + "/Options.dat");
            br = new BufferedReader(fr);
            String line = "";
            // Lines are read by position, not by name: line i sets options[i], so the file order
            // must match the index constants above. The name before the colon is ignored.
            for(int i=0; i<options.length; i++)
            {
                line = br.readLine();
                String[] values = line.split(":");
                // Any value other than the exact text "true" loads as false. A missing line
                // (readLine returns null) or a line with no colon throws, and the catch leaves
                // that option and all later ones at their current values.
                if(values[1].equals("true"))
                    options[i] = true;
                else
                    options[i] = false;
            }
        }
        catch(Exception e)
        {
            System.out.println("No Options File - LOADING");
        }
        finally {
            try {
                // Closing the BufferedReader also closes fr.
                if (br != null) br.close();
            } catch (IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * Attempt to save the options to the Options.dat file
     */
    public static void setOptions()
    {
        (new File(System.getProperty("user.home") + "/Documents/CometDefender")).mkdirs();
        File optionFile = new File(System.getProperty("user.home") + "/Documents/CometDefender" + "/Options.dat");
        if(!optionFile.exists())
        {
            try
            {
                System.out.println("No Options File - WRITING");
                optionFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileWriter fw = null;
        BufferedWriter bw = null;
        try
        {
            // FileWriter truncates the file, so every save rewrites all options.
            fw = new FileWriter(optionFile);
            bw = new BufferedWriter(fw);
            String value;
            String lineIn;
            for(int i=0; i<options.length; i++)
            {
                value = String.valueOf(options[i]);
                lineIn = optionNames[i] + ":" + value;
                bw.write(lineIn);
                // No newline after the last entry, so the file holds exactly options.length lines.
                if(i != options.length-1)
                    bw.newLine();
            }
        }
        catch(Exception e)
        {
            System.out.println("ERROR WRITING TO OPTIONS FILE");
        }
        finally {
            try {
                if (bw != null) bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Return the value of a particular option
     * @param option which option you would like to get the value
     * @return boolean indicating whether or not the option is enabled
     */
    public static boolean getOption(int option)
    {
        // There is no range check, so an index outside 0..6 throws ArrayIndexOutOfBoundsException.
        return options[option];
    }

    /**
     * Set a particular option
     * @param option which option you would like to set
     * @param enabled a boolean indicating whether you want the option enabled or not
     */
    public static void setOption(int option, boolean enabled)
    {
        options[option] = enabled;
    }
}
