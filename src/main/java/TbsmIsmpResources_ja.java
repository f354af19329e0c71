import java.util.ListResourceBundle;

/**
 * Japanese bundle, chosen for "ja" locales. productName and vendorName stay in English.
 */
public class TbsmIsmpResources_ja extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "TBSM Java Console Language Pack 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "\u65E5\u672C\u8A9E\u30EA\u30BD\u30FC\u30B9"},
      {"LANG_KOR", "\u97D3\u56FD\u8A9E\u30EA\u30BD\u30FC\u30B9"},
      {"LANG_CHS", "\u4E2D\u56FD\u8A9E (\u7C21\u4F53\u5B57) \u30EA\u30BD\u30FC\u30B9"},
      {"LANG_CHT", "\u4E2D\u56FD\u8A9E (\u7E41\u4F53\u5B57) \u30EA\u30BD\u30FC\u30B9"},
      {"LANG_DEU", "\u30C9\u30A4\u30C4\u8A9E\u30EA\u30BD\u30FC\u30B9"},
      {"LANG_ESP", "\u30B9\u30DA\u30A4\u30F3\u8A9E\u30EA\u30BD\u30FC\u30B9"},
      {"LANG_ITA", "\u30A4\u30BF\u30EA\u30A2\u8A9E\u30EA\u30BD\u30FC\u30B9"},
      {"LANG_FRA", "\u30D5\u30E9\u30F3\u30B9\u8A9E\u30EA\u30BD\u30FC\u30B9"},
      {"LANG_PTB", "\u30D6\u30E9\u30B8\u30EB\u30FB\u30DD\u30EB\u30C8\u30AC\u30EB\u8A9E\u30EA\u30BD\u30FC\u30B9"},
      {"RESERVED", ""}          
   };
   
   public Object[][] getContents() {
      return contents;
   }       
}
