/*
 * Gson target for the radio news list. Field names mirror the JSON keys exactly, lowercase and
 * underscored names included, and each broadcast carries fast, normal and slow sound variants.
 */
package cn.syrovik.ryzc.models.json.nhk;

import java.util.List;

public class RadioNewsJson {
    public String lastBuildDate;
    public List<RadioNews> news;

    public static class RadioNews {
        public long id;
        public String startdate;
        public String enddate;
        public String title;
        public SoundList soundlist;
    }

    public static class SoundList {
        public SoundDetail sound_fast;
        public SoundDetail sound_normal;
        public SoundDetail sound_slow;
    }

    public static class SoundDetail {
        public String filename;
        public String type;
        public String duration;
        public String size;

        public cn.syrovik.ryzc.models.objectbox.SoundDetail getObjectBoxSoundDetail() {
            // Copies the fields into the storage-layer SoundDetail. The constructor takes them in
            // the order size, type, duration, filename, which differs from the field order here.
            return new cn.syrovik.ryzc.models.objectbox.SoundDetail(size, type, duration, filename);
        }
    }
}
