/*
 * Traditional Chinese bundle for locale zh_TW. ResourceBundle.getBundle prefers it over the zh
 * class, which serves as its parent for any missing key.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources_zh_TW extends ListResourceBundle {
   static final Object[][] contents = {     
      {"productName", "TBSM Java 主控台語言套件 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "日文資源"},
      {"LANG_KOR", "韓文資源"},
      {"LANG_CHS", "簡體中文資源"},
      {"LANG_CHT", "繁體中文資源"},
      {"LANG_DEU", "德文資源"},
      {"LANG_ESP", "西班牙文資源"},
      {"LANG_ITA", "義大利文資源"},
      {"LANG_FRA", "法文資源"},
      {"LANG_PTB", "巴西葡萄牙文資源"},
      {"RESERVED", ""}
   };
   
   public Object[][] getContents() {
      return contents;
   }
}
