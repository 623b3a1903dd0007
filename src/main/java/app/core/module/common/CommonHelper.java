package app.core.module.common;

/**
 * Application-wide helper slot held by MyApp.commonHelper. Nothing reads or writes that field yet,
 * so this type carries no members.
 */
public class CommonHelper {
}
