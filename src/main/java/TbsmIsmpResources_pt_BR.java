/*
 * Portuguese bundle with the same twelve keys as the default class. ResourceBundle.getBundle picks
 * it only when the locale's language is Portuguese and its country is BR, because the class name
 * carries both language and country suffixes.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources_pt_BR extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "Pacote de Idiomas do TBSM Java Console 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "Recursos em Japonês"},
      {"LANG_KOR", "Recursos em Coreano"},
      {"LANG_CHS", "Recursos em Chinês Simplif."},
      {"LANG_CHT", "Recursos em Chinês Tradicional"},
      {"LANG_DEU", "Recursos em Alemão"},
      {"LANG_ESP", "Recursos em Espanhol"},
      {"LANG_ITA", "Recursos em Italiano"},
      {"LANG_FRA", "Recursos em Francês"},
      {"LANG_PTB", "Recursos em Português(Brasil)"},
      {"RESERVED", ""}         
   };
   
   public Object[][] getContents() {
      return contents;
   }       
}
