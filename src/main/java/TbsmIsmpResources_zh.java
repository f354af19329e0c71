/*
 * Chinese bundle matched by language alone, so zh locales without a more specific class, such as
 * zh_CN, resolve here. Locale zh_TW has its own class.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources_zh extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "TBSM Java 控制台语言包 1.5"},
      {"vendorName", "IBM/Tivoli 系统公司"},
      {"LANG_JPN", "日语资源"},
      {"LANG_KOR", "韩国语资源"},
      {"LANG_CHS", "简体中文资源"},
      {"LANG_CHT", "繁体中文资源"},
      {"LANG_DEU", "德语资源"},
      {"LANG_ESP", "西班牙语资源"},
      {"LANG_ITA", "意大利语资源"},
      {"LANG_FRA", "法语资源"},
      {"LANG_PTB", "巴西葡萄牙语资源"},
      {"RESERVED", ""}
   };
   
   public Object[][] getContents() {
      return contents;
   }      
}
