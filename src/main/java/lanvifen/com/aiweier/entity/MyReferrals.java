package lanvifen.com.aiweier.entity;

/**
 * A referred iwiller: the same avatar, nickname and mobile as IwillerItem.
 */
public class MyReferrals extends IwillerItem {
}
