package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.b_2;
import io.objectbox.e;

/**
 * Entity and property ids here must equal those in each entity's property class, e.g. EasyNews is
 * entity 2 with newsBody 11.
 */
public class MyObjectBox {
    /**
     * Registration follows the model's entity order.
     */
    public static b_2 builder() {
        b_2 builder = new b_2(getModel());
        builder.a(RadioNewsEntity_.__INSTANCE);
        builder.a(OrdinaryNews_.__INSTANCE);
        builder.a(EasyNews_.__INSTANCE);
        builder.a(SoundDetail_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        e modelBuilder = new e();
        // This pair repeats on SoundDetail's entity call, and the next call's pair on its
        // radioNews relation.
        modelBuilder.a(6, 3358961597911152424L);
        modelBuilder.b(1, 5141230881603088698L);
        modelBuilder.c(0, 0L);
        e.a_2 entityRadioNews = modelBuilder.a("RadioNewsEntity");
        // The second pair repeats one property's pair, here title's; every entity below follows
        // that rule.
        entityRadioNews.a(5, 7137590744793043037L).b(4, 4184291747926145816L);
        entityRadioNews.a(1);
        entityRadioNews.a("id", 6).a(1, 3661124864649879798L).a(133);
        entityRadioNews.a("startdate", 9).a(2, 447517933628539326L);
        entityRadioNews.a("enddate", 9).a(3, 155597984910623766L);
        entityRadioNews.a("title", 9).a(4, 4184291747926145816L);
        entityRadioNews.b();
        e.a_2 entityOrdinaryNews = modelBuilder.a("OrdinaryNews");
        entityOrdinaryNews.a(4, 7658054236634580907L).b(14, 5668813120908325621L);
        entityOrdinaryNews.a(1);
        entityOrdinaryNews.a("indexId", 6).a(1, 8377181987381191323L).a(133);
        entityOrdinaryNews.a("id", 9).a(2, 6194588630492398959L);
        entityOrdinaryNews.a("title", 9).a(3, 3572504355571757846L);
        entityOrdinaryNews.a("pubDate", 9).a(4, 4219236163947145874L);
        entityOrdinaryNews.a("cate", 9).a(5, 1307818269959720202L);
        entityOrdinaryNews.a("link", 9).a(6, 6400838972463081049L);
        entityOrdinaryNews.a("imgPath", 9).a(7, 3539749739602594863L);
        entityOrdinaryNews.a("iconPath", 9).a(8, 5457453539554624398L);
        entityOrdinaryNews.a("videoPath", 9).a(9, 5840488185045039172L);
        entityOrdinaryNews.a("videoDuration", 9).a(10, 6152271339506096398L);
        // Property ids 11 and 12 are not used here; newsBody takes 13, so ids need not be
        // contiguous.
        entityOrdinaryNews.a("newsBody", 9).a(13, 5854609628199962994L);
        entityOrdinaryNews.a("alreadyReadBefore", 1).a(14, 5668813120908325621L).a(4);
        entityOrdinaryNews.b();
        e.a_2 entityEasyNews = modelBuilder.a("EasyNews");
        entityEasyNews.a(2, 6392000721675498500L).b(12, 2218942645622180604L);
        entityEasyNews.a(1);
        entityEasyNews.a("id", 6).a(9, 4684606951334385347L).a(5);
        entityEasyNews.a("alreadyReadBefore", 1).a(10, 1418610222625133228L).a(4);
        entityEasyNews.a("newsBody", 9).a(11, 4781736935581921019L);
        entityEasyNews.a("newsUrl", 9).a(12, 2218942645622180604L);
        entityEasyNews.a("newsId", 9).a(1, 6902959293665810962L);
        entityEasyNews.a("newsDate", 9).a(2, 326091177833590640L);
        entityEasyNews.a("newsTitle", 9).a(3, 151594276149777772L);
        entityEasyNews.a("newsTitleWithRuby", 9).a(4, 1237086483064742145L);
        entityEasyNews.a("newsImage", 9).a(5, 3224259435677890895L);
        entityEasyNews.a("newsMovie", 9).a(6, 2905857733927805811L);
        entityEasyNews.a("newsVoice", 9).a(7, 2723219652587458757L);
        entityEasyNews.a("newsWebUrl", 9).a(8, 8135997945542000975L);
        entityEasyNews.b();
        e.a_2 entitySoundDetail = modelBuilder.a("SoundDetail");
        entitySoundDetail.a(6, 3358961597911152424L).b(6, 1531683387862496900L);
        entitySoundDetail.a(1);
        entitySoundDetail.a("id", 6).a(1, 5838621938531948661L).a(3);
        entitySoundDetail.a("size", 9).a(2, 241067506783717360L);
        entitySoundDetail.a("type", 9).a(3, 557546381944663506L);
        entitySoundDetail.a("duration", 9).a(4, 1219206581169698692L);
        entitySoundDetail.a("filename", 9).a(5, 7559646574593551239L);
        // Links each SoundDetail to a RadioNewsEntity; that entity's soundList backlink reads this
        // relation in reverse.
        entitySoundDetail.a("radioNewsId", "RadioNewsEntity", "radioNews", 11).a(6, 1531683387862496900L).a(1548).b(1, 5141230881603088698L);
        entitySoundDetail.b();
        // The encoded model bytes go to the builder constructor in builder().
        return modelBuilder.a();
    }
}
