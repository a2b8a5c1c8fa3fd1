package com.ixrinia.multiopticas.logics;

import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.VariantDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters frames against the chosen filters. The result keeps the input order.
 */
public class FilterLogics {

    /**
     * A null or empty id means no filter on that field. When a filter is set, the matching frame
     * field must be non-null. With sun and fit both true no frame passes, because the type cannot
     * be both "SOL" and "RX".
     */
    public static List<FrameDTO> filterFramesForFilters(List<FrameDTO> frames, String genderId, String ageId, String colorId, String materialId, boolean sun, boolean fit) {
        List<FrameDTO> result = new ArrayList<FrameDTO>();

        for (FrameDTO frame : frames) {
            if (genderId != null && !genderId.equals("")) { //Si no filtro por genero o el genero no tiene filtro
                if (!frame.getGenderId().equals(genderId))
                    continue;//Salteo este iteracion porque el sexo no coincide con el filtro
            }

            if (ageId != null && !ageId.equals("")) { //Si no filtro por edad o la edad no tiene filtro
                if (!frame.getAgeId().equals(ageId))
                    continue;//Salteo este iteracion porque la edad no coincide con el filtro
            }

            if (materialId != null && !materialId.equals("")) { //Si no filtro por material o el material no tiene filtro
                if (!frame.getMaterialId().equals(materialId))
                    continue;//Salteo este iteracion porque el material no coincide con el filtro
            }

            if (colorId != null && !colorId.equals("")) { //Si no filtro por color o el color no tiene filtro
                if (!hasColor(frame, colorId))
                    continue;//Salteo este iteracion porque el color no coincide con el filtro
            }

            if(sun == true && !frame.getFrameTypeId().equals("SOL"))
                continue;

            if(fit == true && !frame.getFrameTypeId().equals("RX"))
                continue;

            //Agrego el marco al grupo de resultados
            result.add(frame);
        }

        return result;
    }

    /**
     * A frame matches if any of its variants has the color. A frame with no variants never
     * matches. getVariants must not return null.
     */
    private static boolean hasColor(FrameDTO frame, String colorId) {
        for (VariantDTO variantDTO : frame.getVariants()) {
            if (variantDTO.getColorId().equals(colorId))
                return true;
        }
        return false;
    }

    /**
     * Applies the same filters as filterFramesForFilters, but only to frames whose isNew is TRUE.
     * A null isNew counts as not new.
     */
    public static List<FrameDTO> filterNewFramesForFilters(List<FrameDTO> frames, String genderId, String ageId, String colorId, String materialId, boolean sun, boolean fit) {
        List<FrameDTO> result = new ArrayList<FrameDTO>();

        for (FrameDTO frame : frames) {
            if (frame.getIsNew() == null || !frame.getIsNew())
                continue;//Filtro los nuevos

            if (genderId != null && !genderId.equals("")) { //Si no filtro por genero o el genero no tiene filtro
                if (!frame.getGenderId().equals(genderId))
                    continue;//Salteo este iteracion porque el sexo no coincide con el filtro
            }

            if (ageId != null && !ageId.equals("")) { //Si no filtro por edad o la edad no tiene filtro
                if (!frame.getAgeId().equals(ageId))
                    continue;//Salteo este iteracion porque la edad no coincide con el filtro
            }

            if (materialId != null && !materialId.equals("")) { //Si no filtro por material o el material no tiene filtro
                if (!frame.getMaterialId().equals(materialId))
                    continue;//Salteo este iteracion porque el material no coincide con el filtro
            }

            if (colorId != null && !colorId.equals("")) { //Si no filtro por color o el color no tiene filtro
                if (!hasColor(frame, colorId))
                    continue;//Salteo este iteracion porque el color no coincide con el filtro
            }

            if(sun == true && !frame.getFrameTypeId().equals("SOL"))
                continue;

            if(fit == true && !frame.getFrameTypeId().equals("RX"))
                continue;

            //Agrego el marco al grupo de resultados
            result.add(frame);
        }

        return result;
    }
}
