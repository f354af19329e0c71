/*
 * Korean bundle with the same twelve keys as the default class, chosen by ResourceBundle.getBundle
 * for Korean locales. Its values are stored as literal Unicode text in the source.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources_ko extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "TBSM 자바 콘솔 언어 팩 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "일본어 자원"},
      {"LANG_KOR", "한국어 자원"},
      {"LANG_CHS", "중국어 자원"},
      {"LANG_CHT", "대만어 자원"},
      {"LANG_DEU", "독일어 자원"},
      {"LANG_ESP", "스페인어 자원"},
      {"LANG_ITA", "이탈리아어 자원"},
      {"LANG_FRA", "프랑스어 자원"},      
      {"LANG_PTB", "브라질 포르투칼어 자원"},
      {"RESERVED", ""}
   };
   
   public Object[][] getContents() {
      return contents;
   }       
}
