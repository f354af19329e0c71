/*
 * Spanish bundle with the same twelve keys as the default class, chosen by
 * ResourceBundle.getBundle for Spanish locales. Each LANG_* key labels one language choice, and
 * RESERVED maps to an empty string, as in every bundle.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources_es extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "TBSM Java Console Language Pack 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "Recursos para japonés"},
      {"LANG_KOR", "Recursos para coreano"},
      {"LANG_CHS", "Recursos para chino simplificado"},
      {"LANG_CHT", "Recursos para chino tradicional"},
      {"LANG_DEU", "Recursos para alemán"},
      {"LANG_ESP", "Recursos para español"},
      {"LANG_ITA", "Recursos para italiano"},   
      {"LANG_FRA", "Recursos para francés"},
      {"LANG_PTB", "Recursos para portugués (Brasil)"},
      {"RESERVED", ""}          
   };
   
   public Object[][] getContents() {
      return contents;
   }       
}
