/*
 * Holds one entry of the GIF DIY list: the raw GIF bytes, its index in the adapter, the scene
 * number sent to the device, and the key stored in DiyManager's name list.
 */
package app.gif.listeners;

/**
 * GIF DIY列表中保存数据的类
 */
public class GifDiyItem {
    public byte[] gifData;
    /**
     * GifDiyAdapter compares this with selectedPosition to decide which card is drawn as selected.
     */
    public int adapterNum ;
    public int sceneNumber = 0;
    public String spKey = "1";

    @Override
    public String toString() {
        // Both branches print the fixed value 0 for bright, gamma, s and amend. Only the byte
        // length of gifData is printed, never its content. The text ends with Object.toString's
        // class-and-hash form.
        if (gifData != null){
            return "gif_diy_list_class{"
                    + "bright="
                    + 0
                    + ",gamma="
                    + 0
                    + ",s="
                    + 0
                    + ",amend="
                    + 0
                    + ",SP_kay="
                    + spKey
                    + ",sceneNumber="
                    + sceneNumber
                    + ",gif_data"
                    + ".length="
                    + gifData.length
                    +
                    '}' +
                    ' ' +
                    super.toString();
        }else{
            return "gif_diy_list_class{"
                    + "bright="
                    + 0
                    + ",gamma="
                    + 0
                    + ",s="
                    + 0
                    + ",amend="
                    + 0
                    + ",SP_kay="
                    + spKey
                    + ",sceneNumber="
                    + sceneNumber
                    +'}' +
                    ' ' +
                    super.toString();
        }
    }
}
