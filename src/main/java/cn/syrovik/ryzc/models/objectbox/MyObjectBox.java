/*
 * Describes the database schema for the four stored entity types and creates a store builder from
 * it. builder() first calls getModel(), which declares each entity's id pair, flags and properties
 * through ModelBuilder and turns that description into bytes. It then registers each entity's info
 * object. The id and uid pairs must stay equal to those in an existing database file, because the
 * store uses them to match entities and properties.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The four classes registered here correspond to the four entity names declared in
        // getModel.
        builder.entity(RadioNewsEntity_.__INSTANCE);
        builder.entity(OrdinaryNews_.__INSTANCE);
        builder.entity(EasyNews_.__INSTANCE);
        builder.entity(SoundDetail_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These pairs equal the SoundDetail entity and the radioNewsId index declared below, and
        // the zero relation pair matches the absence of any standalone relation id.
        modelBuilder.lastEntityId(6, 3358961597911152424L);
        modelBuilder.lastIndexId(1, 5141230881603088698L);
        modelBuilder.lastRelationId(0, 0L);
        EntityBuilder entityRadioNews = modelBuilder.entity("RadioNewsEntity");
        // lastPropertyId repeats the id and uid of the highest-numbered property, here title with
        // id 4.
        entityRadioNews.id(5, 7137590744793043037L).lastPropertyId(4, 4184291747926145816L);
        entityRadioNews.flags(1);
        entityRadioNews.property("id", 6).id(1, 3661124864649879798L).flags(133);
        entityRadioNews.property("startdate", 9).id(2, 447517933628539326L);
        entityRadioNews.property("enddate", 9).id(3, 155597984910623766L);
        entityRadioNews.property("title", 9).id(4, 4184291747926145816L);
        entityRadioNews.entityDone();
        EntityBuilder entityOrdinaryNews = modelBuilder.entity("OrdinaryNews");
        // Property ids run 1 to 10, then 13 and 14; no property holds 11 or 12, and lastPropertyId
        // names alreadyReadBefore with 14.
        entityOrdinaryNews.id(4, 7658054236634580907L).lastPropertyId(14, 5668813120908325621L);
        entityOrdinaryNews.flags(1);
        entityOrdinaryNews.property("indexId", 6).id(1, 8377181987381191323L).flags(133);
        entityOrdinaryNews.property("id", 9).id(2, 6194588630492398959L);
        entityOrdinaryNews.property("title", 9).id(3, 3572504355571757846L);
        entityOrdinaryNews.property("pubDate", 9).id(4, 4219236163947145874L);
        entityOrdinaryNews.property("cate", 9).id(5, 1307818269959720202L);
        entityOrdinaryNews.property("link", 9).id(6, 6400838972463081049L);
        entityOrdinaryNews.property("imgPath", 9).id(7, 3539749739602594863L);
        entityOrdinaryNews.property("iconPath", 9).id(8, 5457453539554624398L);
        entityOrdinaryNews.property("videoPath", 9).id(9, 5840488185045039172L);
        entityOrdinaryNews.property("videoDuration", 9).id(10, 6152271339506096398L);
        entityOrdinaryNews.property("newsBody", 9).id(13, 5854609628199962994L);
        entityOrdinaryNews.property("alreadyReadBefore", 1).id(14, 5668813120908325621L).flags(4);
        entityOrdinaryNews.entityDone();
        EntityBuilder entityEasyNews = modelBuilder.entity("EasyNews");
        // Properties are listed out of id order: id, alreadyReadBefore, newsBody and newsUrl carry
        // ids 9 to 12, while the article strings keep ids 1 to 8.
        entityEasyNews.id(2, 6392000721675498500L).lastPropertyId(12, 2218942645622180604L);
        entityEasyNews.flags(1);
        entityEasyNews.property("id", 6).id(9, 4684606951334385347L).flags(5);
        entityEasyNews.property("alreadyReadBefore", 1).id(10, 1418610222625133228L).flags(4);
        entityEasyNews.property("newsBody", 9).id(11, 4781736935581921019L);
        entityEasyNews.property("newsUrl", 9).id(12, 2218942645622180604L);
        entityEasyNews.property("newsId", 9).id(1, 6902959293665810962L);
        entityEasyNews.property("newsDate", 9).id(2, 326091177833590640L);
        entityEasyNews.property("newsTitle", 9).id(3, 151594276149777772L);
        entityEasyNews.property("newsTitleWithRuby", 9).id(4, 1237086483064742145L);
        entityEasyNews.property("newsImage", 9).id(5, 3224259435677890895L);
        entityEasyNews.property("newsMovie", 9).id(6, 2905857733927805811L);
        entityEasyNews.property("newsVoice", 9).id(7, 2723219652587458757L);
        entityEasyNews.property("newsWebUrl", 9).id(8, 8135997945542000975L);
        entityEasyNews.entityDone();
        EntityBuilder entitySoundDetail = modelBuilder.entity("SoundDetail");
        entitySoundDetail.id(6, 3358961597911152424L).lastPropertyId(6, 1531683387862496900L);
        entitySoundDetail.flags(1);
        entitySoundDetail.property("id", 6).id(1, 5838621938531948661L).flags(3);
        entitySoundDetail.property("size", 9).id(2, 241067506783717360L);
        entitySoundDetail.property("type", 9).id(3, 557546381944663506L);
        entitySoundDetail.property("duration", 9).id(4, 1219206581169698692L);
        entitySoundDetail.property("filename", 9).id(5, 7559646574593551239L);
        // Declares radioNewsId as a relation named radioNews to RadioNewsEntity using index id 1;
        // RadioNewsEntity.soundList reads this relation backwards.
        entitySoundDetail.property("radioNewsId", "RadioNewsEntity", "radioNews", 11).id(6, 1531683387862496900L).flags(1548).indexId(1, 5141230881603088698L);
        entitySoundDetail.entityDone();
        // The resulting byte array is what builder() passes to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
