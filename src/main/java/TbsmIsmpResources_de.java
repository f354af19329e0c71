/*
 * German bundle with the same twelve keys as the default class. ResourceBundle.getBundle picks it
 * for German locales, and because every key is present here, lookups resolve in this class without
 * reaching the parent default bundle.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources_de extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "TBSM Java Console -Sprachpaket 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "Japanische Ressourcen"},
      {"LANG_KOR", "Koreanische Ressourcen"},
      {"LANG_CHS", "Ressourcen für vereinfachtes Chinesisch"},
      {"LANG_CHT", "Ressourcen für traditionelles Chinesisch"},
      {"LANG_DEU", "Deutsche Ressourcen"},
      {"LANG_ESP", "Spanische Ressourcen"},
      {"LANG_ITA", "Italienische Ressourcen"},
      {"LANG_FRA", "Französische Ressourcen"},
      {"LANG_PTB", "Ressourcen für brasilianisches Portugiesisch"},
      {"RESERVED", ""}
   };
   
   public Object[][] getContents() {
      return contents;
   }       
}
