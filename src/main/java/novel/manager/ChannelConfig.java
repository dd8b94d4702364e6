/*
 * Holds channel and ad-slot codes in a lazily created singleton. On first use, loadChannel reads a
 * text file under external storage. If that file is missing or empty, it takes the code from
 * ChannelUtils and writes it to the file, so later launches read the file instead. The code is
 * split on underscores, and each position overrides one default field in order. Fields beyond the
 * parts present keep their defaults.
 */
package novel.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.x.mvp.BaseApp;
import com.x.mvp.utils.ChannelUtils;
import com.x.mvp.utils.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChannelConfig {
    /**
     * Default values, kept when the loaded code has fewer parts than this field's position.
     */
    private String primaryChannel = "1001";
    private String secondaryChannel = "2217";
    String tertiaryChannel = "9339";
    String adSlotA = "9389";
    String adSlotB = "9389";
    String adSlotC = "9439";
    String adSlotD = "9489";
    String adSlotE = "9542";
    String adSlotF = "9826";
    String adSlotG = "9877";


    /**
     * Evaluated when the instance is created; both reading and writing use this directory joined
     * with channelFileName.
     */
    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/novel/";
    String channelFileName = "channel-ly.txt";


    private static ChannelConfig instance;

    private ChannelConfig() {

    }


    private void loadChannel(Context context) {
        String channelAll = readChannelFile();
        // An empty result covers a missing file, an empty file and a failed read, so in each case
        // the code comes from ChannelUtils instead.
        if (TextUtils.isEmpty(channelAll)) {
            channelAll = ChannelUtils.getChannelCode(context);
            LOG.e(channelAll);
            // Once written, later loads take the file's value and no longer consult ChannelUtils,
            // even if it would now return something else.
            saveChannelFile(channelAll);
        }
        if (!TextUtils.isEmpty(channelAll)) {
            // Example: "a_b_c_d" sets primary to a, secondary to b and tertiary to c, and puts d
            // into both adSlotA and adSlotB; slots C to G keep their defaults, and parts past
            // index 8 are ignored.
            String[] channelStr = channelAll.split("_");
            if (channelStr != null && channelStr.length > 0) {
                for (int i = 0; i < channelStr.length; i++) {
                    switch (i) {
                        case 0:
                            primaryChannel = channelStr[i];
                            break;
                        case 1:
                            secondaryChannel = channelStr[i];
                            break;
                        case 2:
                            tertiaryChannel = channelStr[i];
                            break;
                        // Index 3 feeds two fields, so adSlotA and adSlotB hold the same value
                        // whenever the code has four or more parts.
                        case 3:
                            adSlotA = channelStr[i];
                            adSlotB = channelStr[i];
                            break;
                        case 4:
                            adSlotC = channelStr[i];
                            break;
                        case 5:
                            adSlotD = channelStr[i];
                            break;
                        case 6:
                            adSlotE = channelStr[i];
                            break;
                        case 7:
                            adSlotF = channelStr[i];
                            break;
                        case 8:
                            adSlotG = channelStr[i];
                            break;
                    }
                }

            }
        }

    }


    /**
     * The first call loads the channel with the application context from BaseApp, so that
     * application must already be available.
     */
    public static ChannelConfig getInstance() {
        if (instance == null) {
            instance = new ChannelConfig();
            instance.loadChannel(BaseApp.getApplication());
        }
        return instance;
    }


    private String readChannelFile() {
        String res = "";
        StringBuilder sb = new StringBuilder("");
        File file = new File(storageDir + channelFileName);
        if (!file.exists()) {
            return res;

        }

        try {
            FileInputStream in = new FileInputStream(file);
            // 定义一个缓冲区
            byte[] b = new byte[1024];
            int len = 0;
            //读取到末尾返回-1
            while ((len = in.read(b)) > 0) {
                sb.append(new String(b, 0, len));
            }
            in.close();
            res = sb.toString();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After an IOException, whatever was read is dropped and the empty string is returned,
        // because res is set only after the loop completes.
        return res;
    }

    public String getPrimaryChannel() {
        return primaryChannel;
    }

    public String getAdSlotC() {
        return adSlotC;
    }

    public String getAdSlotB() {
        return adSlotB;
    }

    public String getAdSlotD() {
        return adSlotD;
    }

    public String getAdSlotF() {
        return adSlotF;
    }

    public String getAdSlotG() {
        return adSlotG;
    }

    public String getAdSlotE() {
        return adSlotE;
    }

    public String getTertiaryChannel() {
        return tertiaryChannel;
    }

    public String getAdSlotA() {
        return adSlotA;
    }

    public String getSecondaryChannel() {
        return secondaryChannel;
    }


    private void saveChannelFile(String channel) {
        File storage = new File(storageDir);
        // The results of mkdirs and createNewFile are not checked; a failure shows up as an
        // exception when the stream opens, and is caught below.
        if (!storage.exists()) {
            storage.mkdirs();
        }
        File channelFilePath = new File(storageDir + channelFileName);
        try {
            if (!channelFilePath.exists()) {
                channelFilePath.createNewFile();

            }
            // Opening a FileOutputStream truncates the file, so afterwards it holds exactly the
            // one code passed in.
            FileOutputStream out = new FileOutputStream(channelFilePath);
            out.write(channel.getBytes());
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
}
