/*
 * Default message bundle that maps twelve string keys to English text: the product name, the
 * vendor, one label per LANG_* language choice, and RESERVED, which maps to an empty string.
 * ResourceBundle.getBundle falls back to this class when no locale-specific class matches.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "TBSM Java Console Language Pack 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "Japanese Resources"},
      {"LANG_KOR", "Korean Resources"},
      {"LANG_CHS", "Simplified Chinese Resources"},
      {"LANG_CHT", "Traditional Chinese Resources"},
      {"LANG_DEU", "German Resources"},
      {"LANG_ESP", "Spanish Resources"},
      {"LANG_ITA", "Italian Resources"},
      {"LANG_FRA", "French Resources"},
      {"LANG_PTB", "Brazilian Portuguese Resources"},
      {"RESERVED", ""}
   };
   
   public Object[][] getContents() {
      return contents;
   }      
}
