radionews({
 "lastBuildDate": "Wed, 16 Dec 2026 12:15:00 +0900",
 "news": [
  {
   "id": 3,
   "startdate": "Wed, 16 Dec 2026 12:00:00 +0900",
   "enddate": "Wed, 16 Dec 2026 12:10:00 +0900",
   "title": "ＮＨＫ正午のニュース",
   "soundlist": {
    "sound_fast": {
     "filename": "news_20261216_1200_f",
     "type": "mp3",
     "duration": "244",
     "size": "1952000"
    },
    "sound_normal": {
     "filename": "news_20261216_1200",
     "type": "mp3",
     "duration": "305",
     "size": "2440000"
    },
    "sound_slow": {
     "filename": "news_20261216_1200_s",
     "type": "mp3",
     "duration": "381",
     "size": "3048000"
    }
   }
  },
  {
   "id": 2,
   "startdate": "Wed, 16 Dec 2026 07:00:00 +0900",
   "enddate": "Wed, 16 Dec 2026 07:10:00 +0900",
   "title": "ＮＨＫ朝７時のニュース",
   "soundlist": {
    "sound_fast": {
     "filename": "news_20261216_0700_f",
     "type": "mp3",
     "duration": "233",
     "size": "1864000"
    },
    "sound_normal": {
     "filename": "news_20261216_0700",
     "type": "mp3",
     "duration": "292",
     "size": "2336000"
    },
    "sound_slow": {
     "filename": "news_20261216_0700_s",
     "type": "mp3",
     "duration": "365",
     "size": "2920000"
    }
   }
  },
  {
   "id": 1,
   "startdate": "Tue, 15 Dec 2026 19:00:00 +0900",
   "enddate": "Tue, 15 Dec 2026 19:10:00 +0900",
   "title": "ＮＨＫ夜７時のニュース",
   "soundlist": {
    "sound_fast": {
     "filename": "news_20261215_1900_f",
     "type": "mp3",
     "duration": "254",
     "size": "2032000"
    },
    "sound_normal": {
     "filename": "news_20261215_1900",
     "type": "mp3",
     "duration": "318",
     "size": "2544000"
    },
    "sound_slow": {
     "filename": "news_20261215_1900_s",
     "type": "mp3",
     "duration": "397",
     "size": "3176000"
    }
   }
  }
 ]
});
